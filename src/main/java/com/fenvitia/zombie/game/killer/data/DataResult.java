/*
 * Collects one round's totals (kills, head count, money and experience) in a single shared
 * instance created by loadData. init clears the counts but not success, and getExp reports the
 * experience only when the round is marked successful, otherwise 0.
 */
package com.fenvitia.zombie.game.killer.data;

public class DataResult {
	private static DataResult result = null;

	private int killedNum;

	private int headNum;

	private float money;

	private float exp;

	private boolean success;

	public void init() {
		killedNum = 0;
		headNum = 0;
		money = 0;
		exp = 0;
	}

	public void addKilled() {
		killedNum++;
	}

	public int getKilled() {
		return killedNum;
	}

	public void addHead() {
		headNum++;
	}

	public int getHead() {
		return headNum;
	}

	public void addMoney(float value) {
		money += value;
	}

	public float getMoney() {
		return money;
	}

	public void addExp(float value) {
		exp += value;
	}

	public float getExp() {
		return success ? exp : 0;
	}

	public void setSuccess(boolean s) {
		success = s;
	}

	public boolean getSuccess() {
		return success;
	}

	public static DataResult getResult() {
		return result;
	}

	public static void loadData() {
		result = new DataResult();
	}

	private DataResult() {
	}
}
