/*
 * Queues typed key/value records in parallel fixed-size arrays and hands each batch to the game
 * task for its Preferences object; subclasses set preferences, call put* methods, then flush.
 */
package com.fenvitia.zombie.game.killer.data;

import com.badlogic.gdx.Preferences;
import com.fenvitia.zombie.game.killer.director.Director;

public class Data {

	public static final int MAX_RECORD = 32;

	protected Preferences preferences;

	/**
	 * A record at slot i is keys[i] plus types[i]; only the value array matching types[i] is
	 * filled at that slot.
	 */
	private String[] keys = new String[MAX_RECORD];
	private Class<?>[] types = new Class[MAX_RECORD];
	private int[] intValues = new int[MAX_RECORD];
	private boolean[] boolValues = new boolean[MAX_RECORD];
	private long[] longValues = new long[MAX_RECORD];
	private float[] floatValues = new float[MAX_RECORD];
	private int size;

	public Data() {
		size = 0;
	}

	public void load() {
	}

	public void save() {
	}

	/**
	 * Each put* writes at slot size; more than MAX_RECORD (32) puts between flushes throws
	 * ArrayIndexOutOfBoundsException.
	 */
	protected void putInteger(String key, int value) {
		keys[size] = key;
		types[size] = Integer.class;
		intValues[size] = value;
		size++;
	}

	protected void putBoolean(String key, boolean value) {
		keys[size] = key;
		types[size] = Boolean.class;
		boolValues[size] = value;
		size++;
	}

	protected void putLong(String key, long value) {
		keys[size] = key;
		types[size] = Long.class;
		longValues[size] = value;
		size++;
	}

	protected void putFloat(String key, float value) {
		keys[size] = key;
		types[size] = Float.class;
		floatValues[size] = value;
		size++;
	}

	/**
	 * Resetting size afterwards lets the next batch start at slot 0 instead of resending old
	 * records.
	 */
	protected void flush() {
		Director.getGameTask().putPreference(preferences, size, types, keys,
				intValues, boolValues, longValues, floatValues);
		size = 0;
	}
}
