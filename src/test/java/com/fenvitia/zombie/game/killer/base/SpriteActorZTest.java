/*
 * Tests how SpriteZ objects are made from a texture atlas and how SpriteActorZ draws a scrolled
 * sprite, all without a GPU. setUpGl swaps Gdx.app, Gdx.graphics and GL for reflective fakes built
 * by fake, and this must happen before the shared texture is made. tearDownGl puts the old objects
 * back. The drawing test reads the quad that RecordingBatch keeps instead of rendering it.
 */
package com.fenvitia.zombie.game.killer.base;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.AtlasSpriteZ;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatchZ;
import com.badlogic.gdx.graphics.g2d.SpriteZ;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.glutils.GLOnlyTextureData;
import com.badlogic.gdx.utils.GdxNativesLoader;

public class SpriteActorZTest {
	/**
	 * The four old* fields hold the Gdx globals from before the class ran, so tearDownGl can
	 * restore them for later test classes.
	 */
	private static Application oldApp;
	private static Graphics oldGraphics;
	private static GL20 oldGl;
	private static GL20 oldGl20;
	/**
	 * One texture is shared by both tests, and each atlas cuts its regions from it.
	 */
	private static Texture texture;

	/**
	 * There is no GPU here: GL gives ids and "compiled" answers and does nothing else, which is all a
	 * Texture and a SpriteBatch need to be made. The texture is 256x128.
	 */
	@BeforeClass
	public static void setUpGl() {
		oldApp = Gdx.app;
		oldGraphics = Gdx.graphics;
		oldGl = Gdx.gl;
		oldGl20 = Gdx.gl20;
		// The libgdx natives are loaded before any Texture or batch is built.
		GdxNativesLoader.load();
		Gdx.app = fake(Application.class);
		Gdx.graphics = fake(Graphics.class);
		// gl and gl20 point at the same fake, so calls through either one reach the same handler.
		Gdx.gl = Gdx.gl20 = fake(GL20.class);
		// The texture data carries no pixels; the Texture only needs the id that the fake glGen
		// call hands out.
		texture = new Texture(new GLOnlyTextureData(256, 128, 0, GL20.GL_RGBA, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE));
	}

	@AfterClass
	public static void tearDownGl() {
		Gdx.app = oldApp;
		Gdx.graphics = oldGraphics;
		Gdx.gl = oldGl;
		Gdx.gl20 = oldGl20;
	}

	@Test
	public void createSpriteZTakesRegionSizeAndKeepsStrippedRegions() {
		TextureAtlas atlas = new TextureAtlas();
		atlas.addRegion("roar", texture, 0, 0, 64, 32);
		// The two "walk" regions share a name and differ by index, so the index picks between
		// them.
		AtlasRegion walk = atlas.addRegion("walk", texture, 64, 0, 30, 40);
		walk.index = 1;
		AtlasRegion stripped = atlas.addRegion("walk", texture, 100, 0, 20, 20);
		stripped.index = 2;
		// An original size larger than the packed 20x20, together with offsets, marks this region
		// as whitespace-stripped.
		stripped.originalWidth = 30;
		stripped.originalHeight = 40;
		stripped.offsetX = 5;
		stripped.offsetY = 10;

		// A plain region gives a plain SpriteZ sized to the region, 64x32.
		SpriteZ roar = MyUtil.createSpriteZ(atlas, "roar");
		assertFalse(roar instanceof AtlasSpriteZ);
		assertEquals(64f, roar.getWidth(), 0f);
		assertEquals(32f, roar.getHeight(), 0f);
		SpriteZ walk1 = MyUtil.createSpriteZ(atlas, "walk", 1);
		assertFalse(walk1 instanceof AtlasSpriteZ);
		assertEquals(30f, walk1.getWidth(), 0f);
		assertEquals(40f, walk1.getHeight(), 0f);
		// Each call builds a new sprite rather than handing back a shared one.
		assertNotSame(walk1, MyUtil.createSpriteZ(atlas, "walk", 1));
		// The stripped region gives an AtlasSpriteZ, which keeps the offsets and the original
		// size.
		assertTrue(MyUtil.createSpriteZ(atlas, "walk", 2) instanceof AtlasSpriteZ);
		// A name and index pair with no region gives null.
		assertNull(MyUtil.createSpriteZ(atlas, "walk", 3));
	}

	/**
	 * The region is the texture's top left 64x32, so v runs from 0 (top) to 0.25 (bottom). Half the
	 * scroll draws bounds y 60..100 of 20..100, with v 0..0.125.
	 */
	@Test
	public void scollHalfDrawsTopHalfOnly() {
		TextureAtlas atlas = new TextureAtlas();
		atlas.addRegion("die", texture, 0, 0, 64, 32);
		RecordingBatch batch = new RecordingBatch();
		SpriteActorZ actor = new SpriteActorZ();
		actor.setSprite(MyUtil.createSpriteZ(atlas, "die"));
		actor.setBounds(10, 20, 40, 80);
		actor.setScoll(0.5f);

		actor.draw(batch, 1f);

		// The quad runs bottom left, top left, top right, bottom right. For example, Y1 = 20 + 80
		// * 0.5 = 60 and X3 = 10 + 40 = 50.
		float[] v = batch.vertices;
		assertEquals(10f, v[Batch.X1], 1e-4f);
		assertEquals(60f, v[Batch.Y1], 1e-4f);
		assertEquals(100f, v[Batch.Y2], 1e-4f);
		assertEquals(50f, v[Batch.X3], 1e-4f);
		assertEquals(100f, v[Batch.Y3], 1e-4f);
		assertEquals(60f, v[Batch.Y4], 1e-4f);
		assertEquals(0.125f, v[Batch.V1], 1e-4f);
		assertEquals(0f, v[Batch.V2], 1e-4f);
		assertEquals(0f, v[Batch.V3], 1e-4f);
		assertEquals(0.125f, v[Batch.V4], 1e-4f);
	}

	/** Keeps the last quad drawn instead of sending it to the GPU. */
	private static class RecordingBatch extends SpriteBatchZ {
		/**
		 * This stays null until the first draw.
		 */
		float[] vertices;

		@Override
		public void draw(Texture texture, float[] spriteVertices, int offset, int count) {
			// Only this quad's slice is copied, so the recorded values no longer depend on the
			// caller's array.
			vertices = Arrays.copyOfRange(spriteVertices, offset, offset + count);
		}
	}

	/**
	 * Answers glGen* and glCreate* with id 1 and compile and link status with true; everything else
	 * gives zero, false or null.
	 */
	@SuppressWarnings("unchecked")
	private static <T> T fake(Class<T> type) {
		// The proxy implements only the given interface, and every call goes through this one
		// handler.
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] { type }, new InvocationHandler() {
			@Override
			public Object invoke(Object proxy, Method method, Object[] args) {
				String name = method.getName();
				// A non-zero id gives the texture, buffers and shaders a handle that reads as
				// created.
				if (name.startsWith("glGen") || name.startsWith("glCreate")) {
					return 1;
				}
				// Compile and link queries get 1 written into the out buffer, so shader checks
				// pass; other queries leave the buffer alone.
				if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
						&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
					((IntBuffer) args[2]).put(0, 1);
				}
				// Primitive return types need a boxed default, because returning null there would
				// fail unboxing. Void and object results get null.
				Class<?> r = method.getReturnType();
				if (r == int.class) {
					return 0;
				}
				if (r == boolean.class) {
					return false;
				}
				if (r == float.class) {
					return 0f;
				}
				if (r == long.class) {
					return 0L;
				}
				return null;
			}
		});
	}
}
