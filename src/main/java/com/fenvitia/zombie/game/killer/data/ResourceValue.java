/*
 * Holds the game's fixed configuration: screen size, camera tuning constants and six stage layouts
 * that loadValue builds. Nothing may read stages before loadValue runs, because the array stays
 * null until then. Each Stage holds its size, one or more A3DWorld entries, ground and wall
 * polygons, and a wallFactors array that lines up with walls by index. Polygon vertices are
 * written around the stage centre. The end of loadStages then offsets every polygon by half the
 * stage size, so later readers see stage coordinates. Stage.getWorldId uses the worlds' x
 * positions to decide which world an x coordinate belongs to.
 */
package com.fenvitia.zombie.game.killer.data;

import com.badlogic.gdx.math.Polygon;
import com.fenvitia.zombie.game.killer.base.MyUtil;

public final class ResourceValue {
	/**
	 * These values are static final primitives set from constants, so the Java compiler inlines
	 * them into any class that reads them.
	 */
	public static final class Screen{
		public static final float width = 800;
		public static final float height = 480;
	}
	
	/**
	 * Only the values are fixed here; how they drive the camera is decided by the code that reads
	 * them.
	 */
	public static class Camera{
		public static final float MOVE_TIME = 1;
		
		public static final int MIN_DISTANCE_MOVE = 500;
		public static final int MOVING_SPEED = 2500;
		public static final int MIN_DISTANCE_ALLOW = 100;
	}
	
	/**
	 * Null until loadValue runs. After that it always holds six stages, indexed 0 to 5.
	 */
	public static Stage[] stages;
	/**
	 * Nothing in this class assigns it, so it stays null unless other code sets it.
	 */
	public static String phoneType;
	
	/**
	 * Each call replaces stages with newly built Stage and Polygon objects. Calling it again
	 * therefore rebuilds and offsets fresh polygons rather than shifting the old ones a second
	 * time.
	 */
	public static void loadValue(){
		loadStages();
	}
	
	/**
	 * Each stage is built inside its own brace block, so the local variable world can be declared
	 * again for every stage.
	 */
	private static void loadStages() {
		stages = new Stage[6];

		{
			stages[0] = new Stage();
			stages[0].width = 2048;
			stages[0].height = 1024;
			stages[0].blockNum = 2;
			// Stages 0 and 1 have one world each, so getWorldId always returns 0 for them.
			stages[0].worlds = new A3DWorld[1];
			
			A3DWorld world = new A3DWorld();
			world.minDis = 550;
			world.maxDis = 3000;
			world.width = 1400;
			world.vptHeight = 500;
			world.x = 1100;
			world.y = 580;
			stages[0].worlds[0] = world;
			
			stages[0].grounds = new Polygon[1];
			// Each pair of numbers is one x,y vertex measured from the stage centre. With width
			// 2048 and height 1024, the edges sit near plus or minus 1024 in x and plus or minus
			// 512 in y.
			stages[0].grounds[0] = new Polygon(MyUtil.getFloatArray(new float[]{
					-1022.56f, -509.453f, 
					1024.40f, -512.674f, 
					1019.56f, -327.466f, 
					291.613f, 1.07853f, 
					-67.5303f, -3.7530f,
					-1022.56f, -242.108f}));
			
			stages[0].walls = new Polygon[2];
			stages[0].walls[0] = new Polygon(MyUtil.getFloatArray(new float[]{
					-1019.34f, -63.3419f, 
					-326.822f, -77.8365f, 
					-152.887f, 9.13108f, 
					-167.382f, 252.318f, 
					-362.254f, 511.61f,
					-1022.56f, 510.00f}));
			
			stages[0].walls[1] = new Polygon(MyUtil.getFloatArray(new float[]{
					364.0860f, 1.07853f, 
					1019.56f, -145.478f, 
					1017.95f, 513.221f, 
					335.097f, 506.779f}));
			
			// There is one factor per wall, matched by index: 0.2 belongs to walls[0] and 0.1 to
			// walls[1].
			stages[0].wallFactors = new float[]{0.2f, 0.1f};
		}
		{
			stages[1] = new Stage();
			stages[1].width = 2048;
			stages[1].height = 1024;
			stages[1].blockNum = 2;
			stages[1].worlds = new A3DWorld[1];
			
			A3DWorld world = new A3DWorld();
			world.minDis = 550;
			world.maxDis = 4600;
			world.width = 1200;
			world.vptHeight = 550;
			world.x = 1050;
			world.y = 610;
			stages[1].worlds[0] = world;

			stages[1].grounds = new Polygon[3];
			stages[1].grounds[0] = new Polygon(MyUtil.getFloatArray(new float[]{
					-1022.56f, -411.2120f, 
					-1024.17f, -514.285f, 
					1024.40f, -512.6740f, 
					1021.17f, -406.380f, 
					658.8100f, -356.4550f,
					-792.26f, -374.170f}));
			stages[1].grounds[1] = new Polygon(MyUtil.getFloatArray(new float[]{
					-57.8672f, 28.4572f, 
					-209.255f, 4.29955f, 
					-656.977f, -514.285f, 
					283.561f, -511.064f, 
					198.204f, 17.1836f}));
			stages[1].grounds[2] = new Polygon(MyUtil.getFloatArray(new float[]{
					-801.923f, -251.772f, 
					-782.597f, -377.391f, 
					665.2520f, -367.7280f, 
					402.7390f, -221.1720f}));
			
			
			stages[1].walls = new Polygon[5];
			stages[1].walls[0] = new Polygon(MyUtil.getFloatArray(new float[]{
					-1021.270f, -200.4200f, 
					-1023.42f, -438.3580f, 
					-727.600f, -341.897f, 
					-937.672f, -170.4090f}));
			stages[1].walls[1] = new Polygon(MyUtil.getFloatArray(new float[]{
					674.3070f, -13.9274f, 
					650.7280f, -378.3380f, 
					1023.71f, -427.6400f, 
					1021.57f, 99.6828f}));
			stages[1].walls[2] = new Polygon(MyUtil.getFloatArray(new float[]{
					-903.374f, 429.7960f, 
					-1021.270f, -46.0813f, 
					-1021.270f, -217.568f, 
					-386.769f, -221.856f,
					-684.728f, 350.4830f}));
			stages[1].walls[3] = new Polygon(MyUtil.getFloatArray(new float[]{
					309.897f, 288.319f, 
					217.723f, -69.6607f, 
					243.446f, -243.291f, 
					927.251f, -202.5630f, 
					775.056f, 359.0570f}));
			stages[1].walls[4] = new Polygon(MyUtil.getFloatArray(new float[]{
					-236.718f, 39.6623f, 
					-236.718f, 281.8880f, 
					-558.256f, 431.9390f, 
					-663.292f, 320.472f,
					-444.646f, -91.0966f}));
			// Five factors for the five walls of this stage, in the same order as the walls array.
			stages[1].wallFactors = new float[]{0.3f,0.3f, 0.2f, 0.1f, 0.1f};
		}
		
		{
			stages[2] = new Stage();
			stages[2].width = 2048;
			stages[2].height = 1024;
			stages[2].blockNum = 2;
			// Two worlds at x 640 and 1420. getWorldId splits them at (640 + 1420) / 2 = 1030.
			stages[2].worlds = new A3DWorld[2];
			
			A3DWorld world = new A3DWorld();
			world.minDis = 800;
			world.maxDis = 4700;
			world.width = 900;
			world.vptHeight = 500;
			world.x = 640;
			world.y = 550;
			stages[2].worlds[0] = world;
			
			world = new A3DWorld();
			world.minDis = 800;
			world.maxDis = 4700;
			world.width = 900;
			world.vptHeight = 500;
			world.x = 1420;
			world.y = 550;
			stages[2].worlds[1] = world;
			
			stages[2].grounds = new Polygon[1];
			stages[2].grounds[0] = new Polygon(MyUtil.getFloatArray(new float[]{
					1020.76f, -81.3100f, 
					-742.012f, -35.9229f, 
					-1023.12f, -153.051f, 
					-1023.12f, -514.684f, 
					1022.23f, -511.755f}));
			
			stages[2].walls = new Polygon[4];
			stages[2].walls[0] = new Polygon(MyUtil.getFloatArray(new float[]{
					-816.681f, 171.979f, 
					-1026.05f, 170.5150f, 
					-1020.19f, -62.2767f, 
					-815.217f, -72.5254f}));
			stages[2].walls[1] = new Polygon(MyUtil.getFloatArray(new float[]{
					-475.546f, 92.9179f, 
					-567.784f, 138.3050f, 
					-831.322f, 144.1610f, 
					-832.786f, -3.71269f, 
					-469.690f, 12.3924f}));
			stages[2].walls[2] = new Polygon(MyUtil.getFloatArray(new float[]{
					189.156f, 24.1052f, 
					-261.787f, 19.7129f, 
					-247.146f, -32.9947f, 
					-45.1005f, -43.2434f,
					196.476f, -28.6024f}));
			stages[2].walls[3] = new Polygon(MyUtil.getFloatArray(new float[]{
					1006.1200f, -2.24859f, 
					862.642f, 35.818f, 
					796.757f, 10.9283f, 
					801.149f, -21.2819f,
					1006.12f, -37.3870f}));
			stages[2].wallFactors = new float[]{0.2f, 0.15f, 0.17f, 0.12f};
		}
		
		{
			stages[3] = new Stage();
			stages[3].width = 2048;
			stages[3].height = 1024;
			stages[3].blockNum = 2;
			// Worlds at x 780 and 1500 put the boundary at 1140. Any x below 1140 maps to world 0.
			stages[3].worlds = new A3DWorld[2];
			
			A3DWorld world = new A3DWorld();
			world.minDis = 550;
			world.maxDis = 4500;
			world.width = 900;
			world.vptHeight = 500;
			world.x = 780;
			world.y = 580;
			stages[3].worlds[0] = world;
			
			world = new A3DWorld();
			world.minDis = 550;
			world.maxDis = 4500;
			world.width = 900;
			world.vptHeight = 500;
			world.x = 1500;
			world.y = 580;
			stages[3].worlds[1] = world;
			
			stages[3].grounds = new Polygon[3];
			stages[3].grounds[0] = new Polygon(MyUtil.getFloatArray(new float[]{
					1019.56f, -130.879f, 
					546.661f, 33.1006f, 
					-6.76927f, -107.453f, 
					-261.523f, -511.545f, 
					1022.49f, -510.081f}));
			stages[3].grounds[1] = new Polygon(MyUtil.getFloatArray(new float[]{
					-251.274f, -16.6788f, 
					-1022.85f, -349.030f, 
					-1024.32f, -511.545f, 
					154.282f, -507.152f, 
					86.9331f, -95.7402f}));
			stages[3].grounds[2] = new Polygon(MyUtil.getFloatArray(new float[]{
					-343.512f, -4.96600f, 
					-747.604f, -12.2865f, 
					-715.394f, -271.432f, 
					-178.069f, -79.6351f}));
			
			stages[3].walls = new Polygon[4];
			stages[3].walls[0] = new Polygon(MyUtil.getFloatArray(new float[]{
					-961.363f, 508.933f, 
					-1015.53f, 65.3108f, 
					-1011.14f, -262.648f, 
					-826.665f, -207.012f,
					-838.378f, 508.933f}));
			stages[3].walls[1] = new Polygon(MyUtil.getFloatArray(new float[]{
					250.912f, 3.81860f, 
					164.530f, 65.3108f, 
					-106.328f, 63.8467f, 
					-118.041f, -18.1429f,
					59.1152f, -76.7069f}));
			stages[3].walls[2] = new Polygon(MyUtil.getFloatArray(new float[]{
					1022.49f, 34.5647f, 
					914.150f, 75.5595f, 
					775.060f, 46.2775f, 
					772.132f, -16.6788f,
					1019.56f, -41.5685f}));
			stages[3].walls[3] = new Polygon(MyUtil.getFloatArray(new float[]{
					-513.348f, 69.7031f, 
					-771.030f, 214.649f, 
					-866.196f, 179.511f, 
					-866.196f, 43.3493f,
					-491.386f, 31.6365f}));
			
			stages[3].wallFactors = new float[]{0.3f, 0.14f, 0.2f, 0.12f};
		}
		{
			stages[4] = new Stage();
			// In every stage here, blockNum equals width / 1024: 2048 gives 2 and 3072 gives 3.
			stages[4].width = 3072;
			stages[4].height = 1024;
			stages[4].blockNum = 3;
			// Three worlds at x 650, 1580 and 2450 give boundaries at 1115 and 2015 in getWorldId.
			stages[4].worlds = new A3DWorld[3];
			
			A3DWorld world = new A3DWorld();
			world.minDis = 600;
			world.maxDis = 4800;
			world.width = 900;
			world.vptHeight = 500;
			world.x = 650;
			world.y = 570;
			stages[4].worlds[0] = world;
			
			world = new A3DWorld();
			world.minDis = 700;
			world.maxDis = 4800;
			world.width = 1200;
			world.vptHeight = 500;
			world.x = 1580;
			world.y = 580;
			stages[4].worlds[1] = world;
			
			world = new A3DWorld();
			world.minDis = 680;
			world.maxDis = 4500;
			world.width = 900;
			world.vptHeight = 500;
			world.x = 2450;
			world.y = 570;
			stages[4].worlds[2] = world;
			
			stages[4].grounds = new Polygon[1];
			// Vertices now reach about plus or minus 1536 in x, half of the 3072 width, because
			// this stage is wider.
			stages[4].grounds[0] = new Polygon(MyUtil.getFloatArray(new float[]{
					-1530.98f, -507.093f, 
					-1533.12f, -52.6522f, 
					-900.982f, 39.4231f, 
					1531.99f, -14.1666f, 
					1532.21f, -509.237f}));
			
			stages[4].walls = new Polygon[4];
			stages[4].walls[0] = new Polygon(MyUtil.getFloatArray(new float[]{
					-1533.12f, -52.6522f, 
					-1531.20f, 172.326f, 
					-1351.14f, 223.772f, 
					-1344.49f, 215.296f,
					-943.854f, 148.746f,
					-941.494f, -33.35990f}));
			stages[4].walls[1] = new Polygon(MyUtil.getFloatArray(new float[]{
					-798.090f, 110.162f, 
					-800.233f, 30.8488f, 
					-195.741f, -9.87943f, 
					-204.316f, 52.2847f, 
					-294.346f, 183.044f}));
			stages[4].walls[2] = new Polygon(MyUtil.getFloatArray(new float[]{
					108.865f, 108.117f, 
					111.008f, -37.6471f, 
					1242.61f, -29.1717f, 
					1244.75f, 103.731f, 
					721.715f, 163.751f}));
			stages[4].walls[3] = new Polygon(MyUtil.getFloatArray(new float[]{
					-489.197f, 513.255f, 
					-487.053f, 138.127f, 
					-268.407f, 135.984f,
					-268.407f, 511.112f}));
			stages[4].wallFactors = new float[]{0.16f, 0.1f, 0.12f, 0.18f};
		}
		
		{
			stages[5] = new Stage();
			stages[5].width = 3072;
			stages[5].height = 1024;
			stages[5].blockNum = 3;
			// World centres at 630, 1500 and 2450 are in ascending order, which the midpoint
			// search in getWorldId relies on.
			stages[5].worlds = new A3DWorld[3];
			
			A3DWorld world = new A3DWorld();
			world.minDis = 580;
			world.maxDis = 5000;
			world.width = 900;
			world.vptHeight = 500;
			world.x = 630;
			world.y = 650;
			stages[5].worlds[0] = world;
			
			world = new A3DWorld();
			world.minDis = 550;
			world.maxDis = 4000;
			world.width = 1200;
			world.vptHeight = 500;
			world.x = 1500;
			world.y = 630;
			stages[5].worlds[1] = world;
			
			world = new A3DWorld();
			world.minDis = 600;
			world.maxDis = 3000;
			world.width = 900;
			world.vptHeight = 500;
			world.x = 2450;
			world.y = 650;
			stages[5].worlds[2] = world;
			
			stages[5].grounds = new Polygon[1];
			stages[5].grounds[0] = new Polygon(MyUtil.getFloatArray(new float[]{
					-1538.11f, 9.82534f, 
					-1535.97f, -513.21f, 
					1537.94f, -513.210f, 
					1527.22f, -9.46696f, 
					307.521f, 59.1279f}));
			
			stages[5].walls = new Polygon[3];
			stages[5].walls[0] = new Polygon(MyUtil.getFloatArray(new float[]{
					1004.19f, 125.579f, 
					1019.19f, 37.6920f, 
					1531.51f, 14.1125f, 
					1529.37f, 290.635f, 
					1383.60f, 277.774f}));
			stages[5].walls[1] = new Polygon(MyUtil.getFloatArray(new float[]{
					-1212.28f, 282.061f, 
					-1535.97f, 117.005f, 
					-1531.68f, 31.2612f, 
					-1289.45f, 37.6920f, 
					-1156.55f, 108.430f}));
			stages[5].walls[2] = new Polygon(MyUtil.getFloatArray(new float[]{
					-582.068f, 215.610f, 
					-624.940f, 61.2715f, 
					-462.027f, 65.5586f, 
					-369.853f, 91.2817f, 
					-515.617f, 211.323f}));
			// Three factors for the three walls, matched by index.
			stages[5].wallFactors = new float[]{0.18f, 0.18f, 0.1f};
		}
		
		// Shift polygons from center-based coordinates into stage coordinates
		for (int i = 0; i < stages.length; i++) {
			Polygon[] grounds = stages[i].grounds;
			// All six stages set both grounds and walls, so every polygon built above gets offset
			// exactly once in this loop.
			if(grounds != null){
				for (int j = 0; j < grounds.length; j++) {
					// Polygon.translate moves the polygon's position rather than its local vertex
					// list, so the offset shows up in getTransformedVertices. For example, stage
					// 0's first ground vertex (-1022.56, -509.453) becomes (1.44, 2.547) after
					// adding (1024, 512).
					grounds[j].translate(stages[i].width/2, stages[i].height / 2);
				}
				
				Polygon[] walls = stages[i].walls;
				if(walls != null){
					for (int j = 0; j < walls.length; j++) {
						// Walls get the same half-size offset as grounds, so both polygon sets
						// share one coordinate space.
						walls[j].translate(stages[i].width/2, stages[i].height / 2);
					}
				}
			}
		}
	}

	
	/**
	 * A plain mutable holder filled in by loadStages. Its arrays are shared directly with any
	 * caller that reads them.
	 */
	public static class Stage{
		public float width;
		public float height;
		public int blockNum;
		/**
		 * Must hold at least one world and be ordered by ascending x for getWorldId to give a
		 * meaningful result.
		 */
		public A3DWorld[] worlds;
		public Polygon[] grounds;
		public Polygon[] walls;
		/**
		 * Has the same length and order as walls, so wallFactors[k] goes with walls[k].
		 */
		public float[] wallFactors;
		
		// Picks the world whose x-range (split at midpoints between neighbouring worlds) contains x
		public int getWorldId(float x, float y){
			// The loop starts at 1 because each test compares a world with the one before it.
			for (int i = 1; i < worlds.length; i++) {
				if(x < (worlds[i].x + worlds[i-1].x)*0.5f){
					return i - 1;
				}
			}
			// Reached when x is at or beyond the last midpoint, so every large x maps to the last
			// world.
			return worlds.length - 1;
		}
	}
	
	/**
	 * The x values set in loadStages all fall inside their stage's width, which is how getWorldId
	 * matches stage positions to a world. The other fields are stored as given and are not read by
	 * this class.
	 */
	public static class A3DWorld{
		/**
		 * In every world built here minDis is less than maxDis, for example 550 and 3000 in stage
		 * 0.
		 */
		public float minDis;
		public float maxDis;
		public float width;
		public float vptHeight;
		public float x;
		public float y;
	}
}
