package com.fenvitia.zombie.game.killer.director;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.Array;

/**
 * 游戏运行中需要Gdx.app来支持的任务
 *
 */
public class GameTask implements Runnable {
	
	/**任务队列*/
	private Array<Task> tasks;
	
	public GameTask() {
		tasks = new Array<Task>(8);
		Gdx.app.debug("GameTask", "create");
	}

	@Override
	public void run() {
		Gdx.app.debug("GameTask", "start");
		while(true) {
			Task task = getTask();
			if (task == null) {
				Gdx.app.debug("GameTask", "end");
				return;
			}
			task.execute();
		}
	}
	
	/**
	 * 增加可序列化的存储任务到队列中
	 * @param preferences
	 * @param size
	 * @param types
	 * @param keys
	 * @param intValues
	 * @param booleanValues
	 * @param longValues
	 * @param floatValues
	 */
	public void putPreference(Preferences preferences, int size, Class<?>[] types, String[] keys
			, int[] intValues, boolean[] booleanValues, long[] longValues, float[] floatValues) {
		Task task = new Task(preferences, size, types, keys, intValues, booleanValues, longValues, floatValues);
		addTask(task);
	}
	
	/**
	 * 从任务队列中获取任务，若任务队列为空则进入等待
	 * @return
	 */
	private synchronized Task getTask() {
		try {
			while(tasks.size == 0) {
				// Waiting inside the loop re-checks the queue after every wakeup.
				wait();
			}
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// The oldest task is taken first, so queued tasks run first-in first-out. Null comes back only
		// when an exception ended the wait with the queue still empty, and that ends run.
		return (tasks.size == 0) ? null : tasks.removeIndex(0);
	}
	
	/**
	 * 给任务队列增加任务
	 * @param task
	 */
	private synchronized void addTask(Task task) {
		tasks.add(task);
		notify();
	}

	/**
	 * 看是否任务队列为空
	 * @return
	 */
	public synchronized boolean noTask() {
		// A task already taken by run no longer counts here, even while it executes.
		return (tasks.size == 0);
	}

	/**
	 * 储存可序列化参数任务类
	 *
	 */
	public class Task {
		
		/**可储存的序列化对象*/
		private Preferences preferences;
		/**序列化对象的参数个数*/
		private int size;
		/**序列化对象的键值*/
		private String[] keys;
		/**序列化对象的参数类型（只需考虑Integer, Boolean, Long, Float类型）*/
		private Class<?>[] types;
		/**如果是整型，表示它的值*/
		private int[] intValues;
		/**如果是bool类型，表示它的值*/
		private boolean[] boolValues;
		/**如果是长整型，表示它的值*/
		private long[] longValues;
		/**如果是浮点，表示它的值*/
		private float[] floatValues;
		
		public Task(Preferences preferences, int size, Class<?>[] types, String[] keys
				, int[] intValues, boolean[] booleanValues, long[] longValues, float[] floatValues) {
			Gdx.app.debug("TaskSharedPreference", "create");
			this.preferences = preferences;
			this.size = size;
			// Values are copied into new arrays, so the caller may reuse its arrays after queuing.
			// keys and types need at least size entries, and each value array needs entry i
			// wherever types[i] selects it. Any other type is left at its default and skipped by
			// execute.
			this.keys = new String[size];
			this.types = new Class<?>[size];
			this.intValues = new int[size];
			this.boolValues = new boolean[size];
			this.longValues = new long[size];
			this.floatValues = new float[size];
			for (int i = 0; i < size; ++i) {
				this.keys[i] = keys[i];
				this.types[i] = types[i];
				if (types[i] == Integer.class) {
					this.intValues[i] = intValues[i];
				} else if (types[i] == Boolean.class) {
					this.boolValues[i] = booleanValues[i];
				} else if (types[i] == Long.class) {
					this.longValues[i] = longValues[i];
				} else if (types[i] == Float.class) {
					this.floatValues[i] = floatValues[i];
				}
			}
		}
		
		public void execute() {
			Gdx.app.debug("TaskSharedPreference", "execute");
			for (int i = 0; i< size; ++i) {
				if (types[i] == Integer.class) {
					preferences.putInteger(keys[i], intValues[i]);
				} else if (types[i] == Boolean.class) {
					preferences.putBoolean(keys[i], boolValues[i]);
				} else if (types[i] == Long.class) {
					preferences.putLong(keys[i], longValues[i]);
				} else if (types[i] == Float.class) {
					preferences.putFloat(keys[i], floatValues[i]);
				}
			}
			// Flushed once, after all puts of this task.
			preferences.flush();
		}
	}
}
