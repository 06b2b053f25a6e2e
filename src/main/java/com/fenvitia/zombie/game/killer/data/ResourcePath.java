package com.fenvitia.zombie.game.killer.data;

/**
 * Asset names and animation frame counts of the battle: zombie, gunfire and QTE atlases, stage
 * textures. Indexed by DataZombie ids, gun ids, boss - 9 and stage ids.
 */
public class ResourcePath {

	public static final String[] ATLAS_ZOMBIES = {
		"zombieMan.pack", "zombieWoman.pack", "zombieEnlisted.pack", "zombieDog.pack",
		"zombieLeg.pack", "zombieNormal1.pack", "zombieNormal2.pack", "zombieNormal3.pack",
		"zombieNormal4.pack", "zombieBossA.pack", "zombieBossB.pack", "zombieBossC.pack",
		"zombieBossD.pack"};

	public static final String[] ATLAS_GUNFIRE = {
		"gunfire0.pack", "gunfire1.pack", "gunfire2.pack", "gunfire3.pack",
		"gunfire4.pack", "gunfire5.pack", "gunfire6.pack", "gunfire7.pack",
		"gunfire8.pack", "gunfire9.pack", "gunfire10.pack", "gunfire11.pack"};

	public static final String[] ATLAS_QTE = {"qteA.pack", "qteB.pack", "qteC.pack", "qteD.pack"};

	// Files are TEX_STAGE[s] + i + ".jpg", i from 0 to the stage's blockNum - 1.
	public static final String[] TEX_STAGE = {
		"stage/factory", "stage/street", "stage/park", "stage/village", "stage/city", "stage/field"};

	// Frame counts 0..8 match the hit polygons of DataZombie.loadFrame; 9..12 share those of 5..8.
	public static final int[] NUM_ZOMBIE_WALK = {8, 8, 8, 5, 5, 8, 8, 8, 8, 8, 8, 8, 8};
	public static final int[] NUM_ZOMBIE_ATTACK = {7, 7, 7, 4, 3, 6, 7, 7, 8, 6, 7, 7, 8};
	public static final int[] NUM_ZOMBIE_DEAD = {6, 6, 6, 4, 4, 6, 6, 6, 6, 6, 6, 6, 6};

	public static final float[] DURATION_ZOMBIE_WALK = {
		0.12f, 0.12f, 0.12f, 0.08f, 0.12f, 0.12f, 0.12f, 0.12f, 0.12f, 0.14f, 0.14f, 0.14f, 0.14f};
	public static final float[] DURATION_ZOMBIE_ATTACK = {
		0.1f, 0.1f, 0.1f, 0.08f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.12f, 0.12f, 0.12f, 0.12f};
	public static final float[] DURATION_ZOMBIE_DEAD = {
		0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.1f, 0.12f, 0.12f, 0.12f, 0.12f};
}
