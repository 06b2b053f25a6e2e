/*
 * Runs the game as a libGDX Game whose screens come from a stack of ScreenCreator entries. The
 * push, pop and set methods only edit the stack and record which creator to show next; render then
 * builds that screen and switches to it at the next frame. Because only the last recorded creator
 * is built, several stack edits in one call collapse into one switch, and entries pushed earlier
 * wait on the stack until a later pop reaches them. lock() sets a flag that render clears after a
 * switch, so one transition is accepted per switch. The asset manager, random source and the
 * preference and sound queues are static fields, each created on first request.
 */
package com.fenvitia.zombie.game.killer.director;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.utils.Array;
import com.fenvitia.zombie.game.killer.scenes.BaseScene;

import java.util.Random;

public class Director extends Game {

	/** 单例 */
	private static Director directorInstance = null;
	/** 加载资源管理器 */
	private static AssetManager manager = null;
	/** 随机数 */
	private static Random random = null;
	/** 游戏运行时任务 */
	private static GameTask gameTask = null;
	/** 声音播放任务 */
	private static SoundTask soundTask = null;
	
	/** 场景堆栈 */
	private Array<ScreenCreator> screenStack = new Array<ScreenCreator>();
	/** 将要转换为的场景 */
	private ScreenCreator nextScreen = null;
	/** 程序是否运行状态 */
	private boolean realRunning = true;
	/** 程序是否需要从暂停状态回到运行状态 */
	private boolean needRealResume = false;
	/** 场景转换时进行加锁 */
	private boolean transformLock = false;

	//创建单例
	public static Director getInstance() {
		if (directorInstance == null) {
			directorInstance = new Director();
		}
		return directorInstance;
	}

	private Director() {
		super();
	}

	/**
	 * 将要压入场景堆栈的场景压入场景堆栈中（同时设置为下一场景）。
	 * 若下一场景不为空则在渲染中将会自动将当前场景更换为下一场景。
	 *
	 * @param sc
	 *            将要压入的场景对象
	 */
	public void pushScreen(ScreenCreator sc) {
		Gdx.app.debug("Director", "pushScreen");
		screenStack.add(sc);
		nextScreen = sc;
	}

	/**
	 * 将场景堆栈顶部的场景弹出场景堆栈（同时设置新的顶部的场景为下一场景）。
	 * 堆栈中只剩一个场景时不做任何处理。
	 * 若下一场景不为空则在渲染中将会自动执行将当前场景更换为下一场景。
	 */
	public void popScreen() {
		Gdx.app.debug("Director", "popScreen");
		// With one entry left, neither the stack nor nextScreen changes, so the bottom entry can't
		// be popped. After a pop, the new top is built afresh by its creator at the next render.
		if (screenStack.size != 1) {
			screenStack.pop();
			nextScreen = screenStack.peek();
		}
	}

	/**
	 * 将场景堆栈顶部的场景更换为另一场景（同时也将旧的场景弹出场景堆栈）。
	 * 若下一场景不为空则在渲染中将会自动执行将当前场景更换为下一场景。
	 *
	 * @param sc
	 *            新的场景对象
	 */
	public void setScreen(ScreenCreator sc) {
		Gdx.app.debug("Director", "setScreen");
		// The top entry is replaced rather than covered, so a later pop returns to the entry
		// beneath the old one, not to the old one itself.
		screenStack.pop();
		pushScreen(sc);
	}

	/**
	 * 清空场景堆栈
	 */
	public void clearScreen() {
		Gdx.app.debug("Director", "clearScreen");
		// Only the stack is emptied; nextScreen and the screen on display stay as they are.
		screenStack.clear();
	}

	@Override
	public void render() {
		if (getRealRunning()) {
			if (getRealResume()) {
				if (getScreen() != null) {
					((BaseScene) getScreen()).realResume();
				}
				setRealResume(false);
			}
			// The switch happens inside render, between frames, and the transform lock is released
			// only once the new screen is set.
			if (nextScreen != null) {
				//若为强制加载（不加载前一场景），则不将前一场景进行dispose()处理。
				if ((getScreen() != null)&&(nextScreen.needDisposePrev())) {
					// The old scene is disposed before the new one is created. A creator that
					// returns false from needDisposePrev leaves the old scene undisposed.
					getScreen().dispose();
				}
				// createScreen returns a BaseScene, so this resolves to Game.setScreen(Screen),
				// which hides the old screen and shows the new one. It does not call the
				// ScreenCreator overload above.
				setScreen(nextScreen.createScreen());
				nextScreen = null;
				transformLock = false;
			}
			super.render();
		}
	}
	
	/**
	 * 获取前一场景类型
	 * @return
	 */
	public int getPrevCreatorType() {
		// Reads the entry just below the top, so the stack must hold at least two entries.
		return screenStack.get(screenStack.size - 2).getType();
	}
	
	/**
	 * 设置程序的运行状态
	 * @param realRunning
	 */
	public synchronized void setRealRunning(boolean realRunning) {
		this.realRunning = realRunning;
	}
	
	/**
	 * 获取程序的运行状态
	 * @return
	 */
	public synchronized boolean getRealRunning() {
		return realRunning;
	}

	/**
	 * 设置程序是否需要从暂停状态回到运行状态
	 * @param needRealResume
	 */
	public synchronized void setRealResume(boolean needRealResume) {
		this.needRealResume = needRealResume;
	}
	
	/**
	 * 获取程序是否需要从暂停状态回到运行状态
	 * @return
	 */
	public synchronized boolean getRealResume() {
		return needRealResume;
	}

	/**
	 * 对场景转换任务进行加锁
	 * 
	 * @return
	 */
	public boolean lock() {
		// Returns false while a transition is still pending, and callers then drop their request.
		if (transformLock) {
			return false;
		}
		transformLock = true;
		return true;
	}

	/**
	 * 获取资源管理器实例
	 * 
	 * @return
	 */
	public static AssetManager getAssetManager() {
		if (manager == null) {
			manager = new AssetManager();
		}
		return manager;
	}
	
	/**
	 * 获取随机数实例
	 * @return
	 */
	public static Random getRandom() {
		if (random == null) {
			random = new Random();
		}
		return random;
	}
	
	/**
	 * 获取游戏运行时任务实例
	 * @return
	 */
	public static GameTask getGameTask() {
		if (gameTask == null) {
			gameTask = new GameTask();
		}
		return gameTask;
	}
	
	/**
	 * 获取声音播放任务实例
	 * @return
	 */
	public static SoundTask getSoundTask() {
		if (soundTask == null) {
			soundTask = new SoundTask();
		}
		return soundTask;
	}

	/**
	 * 场景创建
	 */
	public abstract class ScreenCreator {

		private int screenType;

		public ScreenCreator(int type) {
			screenType = type;
		}
		
		public int getType() {
			return screenType;
		}

		public abstract BaseScene createScreen();
		
		/**
		 * 若返回false，则在创建下一场景并不dispose前一场景
		 * @return
		 */
		public boolean needDisposePrev() {
			// By default, the previous screen is disposed when this creator's screen replaces it.
			return true;
		}
	}

	@Override
	public void create() {
		// LOG_ERROR suppresses the debug lines logged throughout these classes.
		Gdx.app.setLogLevel(Application.LOG_ERROR);
		TransformScene.startToMain();
	}
}
