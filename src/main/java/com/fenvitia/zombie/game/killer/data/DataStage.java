/*
 * Defines ids for six stages and a shared array of STAGE_NUM slots that loadData creates; getStage
 * indexes it directly, so ids must be 0 to 5 and loadData must run first.
 */
package com.fenvitia.zombie.game.killer.data;

public class DataStage {
	public static final int STAGE_FACTORY = 0;
	public static final int STAGE_SNOW = 1;
	public static final int STAGE_PARK = 2;
	public static final int STAGE_NIGHT = 3;
	public static final int STAGE_CITY = 4;
	public static final int STAGE_FIELD = 5;
	public static final int STAGE_NUM = 6;

	private static DataStage[] stages = null;

	public static DataStage getStage(int stageId) {
		return stages[stageId];
	}

	public static void loadData() {
		stages = new DataStage[STAGE_NUM];
	}

	private DataStage() {
	}
}
