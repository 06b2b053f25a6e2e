/*
 * Checks the assets without a GL context: each atlas file is parsed as data only and its regions
 * are collected as bare names and name#index keys. Lookups come from a table of atlas lines, the
 * zombie frame counts and the gunfire and QTE atlases in ResourcePath, and the images named by the
 * particle effects. Each gap goes into one list that is asserted empty at the end, so a single run
 * reports every gap. A second test checks that each printable glyph of the four font sizes fits
 * inside its font region.
 */
package com.fenvitia.zombie.game.killer;

import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont.BitmapFontData;
import com.badlogic.gdx.graphics.g2d.BitmapFont.Glyph;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Page;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.TextureAtlasData.Region;
import com.fenvitia.zombie.game.killer.data.ResourcePath;

/**
 * The atlases in src/main/assets hold every region the code looks up, read without GL.
 */
public class AssetsTest {
	/**
	 * A relative path, so the tests only find the assets when run with the module folder as
	 * working directory.
	 */
	private static final File ASSETS = new File("src/main/assets");

	// "atlas|name name=indices ...": a bare name, or "-", is a lookup without index.
	private static final String[] ATLASES = {
		"loading1|loading",
		"loading2.pack|loading=0",
		"ui.pack|adfree barLevel=0-2 barSound=0-1 black buttonAdd=-,1 buttonBack=-,0-1 buttonBuy buttonCenter=0-1 buttonDefaults=0-1 buttonEquip buttonEquiped buttonLeft=-,0-1 buttonRight buttonSell buttonSetting=0-1 buttonSoundOn=0-1 buttonSpin buttonSub buttonSwitch=0-4 buttonUnlock dialog equipArrow=0-1 gem=-,0-1 gemUnder helpCircle helpDialog helpHand hero heroUnder labelArrow labelEquip labelQuest labelShop labelStage labelStore levelIcon=0-4 levelQuest levelUnder=0-1 magazine magazineUnder mapArrow=0-3 mapSign=0-3 money moneyUnder nameUnder number=0-9 onDown onLeft onMap onRight onUp storeBorder storeGem=0-5 storeMoney=0-5 titleBack titleBuy titleCancel titleEquip=0-1 titleMoreGame titleNext titleNo titleOK titlePlay=-,0-1 titleRate titleShop titleUnepuip titleUnlock=0-1 titleUpgrade=0-1 titleYes underDollar underLabel upgradeArrow=0-4 upgradeLine upgradeNum=1-6 upgradeStar",
		"uiGun.pack|arrowDown arrowLeft=0-2 barValue=0-2 buttonVideoGem=0-1 buttonVideoMoney=0-1 buttonVideoSpin=0-1 buyMore gun=0-11 gunLevel=0-1 gunLight gunRect gunRed=0-3 gunUnder gunWhite=0-3 shopBorder shopEquiped shopLine shopLock shopMoney skill=0-8 skill_none skillWindow=0-3 titleOK",
		"uiItem.pack|arrowDown arrowLeft=0-2 barValue=0-2 item=0-15 itemLight itemRect itemRed=0-3 itemUnder itemWhite=0-3 shopBorder shopEquiped shopLine shopLock shopMoney",
		"uiStage.pack|stage=0-9 stageBorder stageLock stageSkull=0-1 stageUnder",
		"uiSpin.pack|buttonClaim buttonExit buttonSpin=0-1 colon labelExit mul10 mul5 number=1-5 prize=0-15 right sellArrow sellNumber=0-9 show=0-3 showSpin spinArrow=0-3 spinBorder=0-1 titleClaim titleDay titleFreeSpin titleSpin underExit underRed underShow underSpin underTime",
		"backgroundMap|background",
		"background1|background",
		"background2|background",
		"font.pack|fonta=16,20,24,32",
		"control.pack|addLife aimo aimoLeft aimoRight barLife=0,2 blood_attack=0-1 bloodEye borderTime buttonAdd buttonRemove=0-1 buttonStart changebutton colon firebutton=0-1 grenade grenadebutton=0-1 grenNum=0-10 grenNumUnder gun=0-11 hpb item=0-15 itemPlace=0-2 itemputbutton=0-1 itemUnder modeBoss modeKill modeTime move number=0-9 pause=0-1 reloading slash titleHide titleRemove titleShow titleStart uploadbutton=0-1 warning white",
		"uiOver.pack|barExp=0-4 black buttonAdd buttonBack=0-1 buttonLeft=-,1 buttonPause buttonRight buttonSub dialog gem gunLevel=1 heart helpCircle helpDialog helpHand hero levelBorder=0-1 magazineUnder missionFail missionSuccess money onDown onLeft onRight onUp overBorder overIconExp overIconHead overIconKill overPipe overRed titleBack titleBuy titleCancel titleContinue titleLater titleQuit titleRate titleResume titleRetry titleUnder underLevel",
		"property.pack|barrier=0-2 bonfire=0-3 jerrican=0-3 lamp landmine=0-3 pitfall=0-2",
		"effect.pack|black explode=0-8 fog front=0-9 grenade=0-5 ground=0-7 groundcar=0-6 headshot money pitfallBlood=0-3 roar side=0-9 skill=0-9",
		"qteUI.pack|bloodDrop circle=0-1 failed fatal labelAdd labelFlick labelLine labelSecs labelTap light=0-1 number=0-9 qteSword success",
		"other.pack|green=0-1 helpLine=0-2 red=0-1",
		"fire.pack|aim=0-2 auto=0-4 fire=0-2 warning=0-1"
	};

	/**
	 * Misses are collected rather than asserted one by one, so the failure message shows them all.
	 */
	@Test
	public void everyRegionTheCodeLooksUpIsInItsAtlas() {
		List<String> missing = new ArrayList<String>();
		for (String line : ATLASES) {
			// split takes a regex, and an unescaped bar would match the empty string, so it is
			// escaped; the part after it is cut on spaces into lookups such as "barLevel=0-2".
			String[] parts = line.split("\\|");
			check(parts[0], parts[1].split(" "), missing);
		}
		for (int z = 0; z < ResourcePath.ATLAS_ZOMBIES.length; z++) {
			// Frame counts become inclusive ranges: a NUM_ZOMBIE_WALK of 8 gives "walk=0-7", which
			// requires walk#0 through walk#7.
			check(ResourcePath.ATLAS_ZOMBIES[z], new String[] {"walk=0-" + (ResourcePath.NUM_ZOMBIE_WALK[z] - 1),
				"attack=0-" + (ResourcePath.NUM_ZOMBIE_ATTACK[z] - 1), "die=0-" + (ResourcePath.NUM_ZOMBIE_DEAD[z] - 1)}, missing);
		}
		// Each gunfire atlas must hold wait, fire and load as bare names.
		for (String gunfire : ResourcePath.ATLAS_GUNFIRE) check(gunfire, new String[] {"wait", "fire", "load"}, missing);
		for (String qte : ResourcePath.ATLAS_QTE) check(qte, new String[] {"qte"}, missing);
		// particle.pack must hold the image of every emitter of the effects.
		List<String> images = new ArrayList<String>();
		for (String name : new String[] {"par_fire", "par_lv", "par_star", "par_one", "par_rain", "par_snow"}) {
			ParticleEffect effect = new ParticleEffect();
			// loadEmitters reads only the emitter definitions and loads no textures, which keeps
			// this free of GL.
			effect.loadEmitters(new FileHandle(new File(ASSETS, name)));
			for (ParticleEmitter emitter : effect.getEmitters()) {
				// Keeps the file name without its last extension, so "images/star.png" becomes
				// "star", which is then looked up as a bare region name.
				for (String path : emitter.getImagePaths()) images.add(new File(path).getName().replaceFirst("\\.[^.]*$", ""));
			}
		}
		check("particle.pack", images.toArray(new String[0]), missing);
		assertTrue("missing: " + missing, missing.isEmpty());
	}

	@Test
	public void fontGlyphsLieInsideTheirFontaRegion() {
		// The font regions share the name fonta and use their pixel size as index.
		TextureAtlasData atlas = atlas("font.pack");
		for (int size : new int[] {16, 20, 24, 32}) {
			Region region = null;
			// Takes the region named fonta whose index equals the size; if several match, the last
			// one wins.
			for (Region r : atlas.getRegions()) if (r.name.equals("fonta") && r.index == size) region = r;
			// The second argument is the flip flag; false keeps the glyph coordinates as written
			// in the .fnt file.
			BitmapFontData font = new BitmapFontData(new FileHandle(new File(ASSETS, "fonta" + size + ".fnt")), false);
			// Covers printable ASCII, space (32) through tilde (126).
			for (char c = 32; c < 127; c++) {
				Glyph g = font.getGlyph(c);
				// Each glyph must exist and end within the region: a glyph at srcX 100 with width
				// 12 needs a region at least 112 wide, and likewise for srcY and height.
				assertTrue("fonta" + size + " '" + c + "'", g != null && g.srcX + g.width <= region.width
						&& g.srcY + g.height <= region.height);
			}
		}
	}

	/**
	 * Parses the .atlas text with its own folder as the image folder and no flipping; textures are
	 * not loaded.
	 */
	private static TextureAtlasData atlas(String name) {
		FileHandle file = new FileHandle(new File(ASSETS, name));
		return new TextureAtlasData(file, file.parent(), false);
	}

	private static void check(String atlasName, String[] lookups, List<String> missing) {
		Set<String> have = new HashSet<String>();
		TextureAtlasData atlas = atlas(atlasName);
		for (Page page : atlas.getPages()) {
			// Each page image named in the atlas must exist beside it.
			if (!page.textureFile.exists()) missing.add(atlasName + " page " + page.textureFile.name());
		}
		for (Region r : atlas.getRegions()) {
			// Each region registers both its bare name and its name#index key, so a "-" lookup
			// passes when any region has that name, whatever its index.
			have.add(r.name);
			have.add(r.name + "#" + r.index);
		}
		for (String lookup : lookups) {
			String[] nameIdx = lookup.split("=");
			// A lookup without "=" is treated as a single "-"; otherwise the part after "=" is a
			// comma list of items, for example "buttonAdd=-,1" checks the bare name and index 1.
			for (String idx : (nameIdx.length == 1 ? "-" : nameIdx[1]).split(",")) {
				if (idx.equals("-")) {
					if (!have.contains(nameIdx[0])) missing.add(atlasName + " " + nameIdx[0]);
					continue;
				}
				// "0-2" splits into first 0 and last 2; a single number such as "5" splits into
				// one part, so first and last are both 5.
				String[] range = idx.split("-");
				int last = Integer.parseInt(range[range.length - 1]);
				for (int i = Integer.parseInt(range[0]); i <= last; i++) {
					if (!have.contains(nameIdx[0] + "#" + i)) missing.add(atlasName + " " + nameIdx[0] + " " + i);
				}
			}
		}
	}
}
