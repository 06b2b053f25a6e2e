/*
 * Defines each of the game's scene transitions as a static method that edits Director's screen
 * stack through ScreenCreator factories. Each creator tags its scene with one of the SCENE_ type
 * numbers. A transition first takes Director's lock, and if a switch is still pending the request
 * is dropped. Director builds only the last creator recorded, at the next render. So a transition
 * that pushes several creators leaves the earlier ones waiting beneath, and a loading scene can
 * show first while a later pop reaches the scene it loads for. Shop, equip and store scenes read
 * DataUI's labels when they are built, not when they are pushed.
 */
package com.fenvitia.zombie.game.killer.director;

import com.badlogic.gdx.Gdx;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.scenes.BaseScene;
import com.fenvitia.zombie.game.killer.scenes.SceneEquip;
import com.fenvitia.zombie.game.killer.scenes.SceneLevel;
import com.fenvitia.zombie.game.killer.scenes.SceneLoad1;
import com.fenvitia.zombie.game.killer.scenes.SceneLoad2;
import com.fenvitia.zombie.game.killer.scenes.SceneLoad3;
import com.fenvitia.zombie.game.killer.scenes.SceneLoad5;
import com.fenvitia.zombie.game.killer.scenes.SceneLoad6;
import com.fenvitia.zombie.game.killer.scenes.SceneMain;
import com.fenvitia.zombie.game.killer.scenes.SceneOver;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;
import com.fenvitia.zombie.game.killer.scenes.SceneShop;
import com.fenvitia.zombie.game.killer.scenes.SceneSpin;
import com.fenvitia.zombie.game.killer.scenes.SceneStage;
import com.fenvitia.zombie.game.killer.scenes.SceneStore;

/**
 * 用于后面转换场景
 *
 */
public class TransformScene {

	/**
	 * These type numbers are stored in creators and read back through getPrevCreatorType.
	 * SCENE_LOADING4 is shared by both the load5 and load6 creators.
	 */
	public static final int SCENE_LOADING1 = 0;
	public static final int SCENE_LOADING2 = 1;
	public static final int SCENE_LOADING3 = 2;
	public static final int SCENE_LOADING4 = 3;
	public static final int SCENE_MAIN = 4;
	public static final int SCENE_STAGE = 5;
	public static final int SCENE_LEVEL = 6;
	public static final int SCENE_SHOP = 7;
	public static final int SCENE_EQUIP = 8;
	public static final int SCENE_PLAY = 9;
	public static final int SCENE_OVER = 10;
	public static final int SCENE_SPIN = 11;
	public static final int SCENE_STORE = 12;
	

	private static Director.ScreenCreator load1ScreenCreator() {
		Director director = Director.getInstance();
		// director.new is needed because ScreenCreator is an inner class of Director, so every
		// creator here is bound to the singleton.
		return director.new ScreenCreator(SCENE_LOADING1) {
			@Override
			public BaseScene createScreen() {
				return new SceneLoad1();
			}
		};
	}

	private static Director.ScreenCreator mainScreenCreator() {
		Director director = Director.getInstance();
		return director.new ScreenCreator(SCENE_MAIN) {
			@Override
			public BaseScene createScreen() {
				return new SceneMain();
			}
		};
	}
	
	private static Director.ScreenCreator stageScreenCreator() {
		Director director = Director.getInstance();
		return director.new ScreenCreator(SCENE_STAGE) {
			@Override
			public BaseScene createScreen() {
				return new SceneStage();
			}
		};
	}
	
	private static Director.ScreenCreator levelScreenCreator() {
		Director director = Director.getInstance();
		return director.new ScreenCreator(SCENE_LEVEL) {
			@Override
			public BaseScene createScreen() {
				return new SceneLevel();
			}
		};
	}
	
	private static Director.ScreenCreator shopScreenCreator() {
		Director director = Director.getInstance();
		return director.new ScreenCreator(SCENE_SHOP) {
			@Override
			public BaseScene createScreen() {
				SceneShop ss = new SceneShop();
				// The label is read when render builds the scene. Changing DataUI.curLabel after
				// the push but before the next frame still decides which shop opens.
				if (DataUI.getInstance().curLabel == DataUI.LABEL_ITEM) {
					ss.setItemShop();
				} else {
					ss.setWeaponShop();
				}
				return ss;
			}
		};
	}
	
	private static Director.ScreenCreator equipScreenCreator() {
		Director director = Director.getInstance();
		return director.new ScreenCreator(SCENE_EQUIP) {
			@Override
			public BaseScene createScreen() {
				SceneEquip se = new SceneEquip();
				// Applies the same label test to the equip scene: LABEL_ITEM selects items, and
				// any other value selects weapons.
				if (DataUI.getInstance().curLabel == DataUI.LABEL_ITEM) {
					se.setItemShop();
				} else {
					se.setWeaponShop();
				}
				return se;
			}
		};
	}

	private static Director.ScreenCreator storeScreenCreator() {
		Director director = Director.getInstance();
		return director.new ScreenCreator(SCENE_STORE) {
			@Override
			public BaseScene createScreen() {
				SceneStore ss = new SceneStore();
				// Only LABEL_GEM selects the gem shop; every other curStoreLabel value selects the
				// money shop.
				if (DataUI.getInstance().curStoreLabel == DataUI.LABEL_GEM) {
					ss.setGemShop();
				} else {
					ss.setMoneyShop();
				}
				return ss;
			}
		};
	}
	
	private static Director.ScreenCreator spinScreenCreator() {
		Director director = Director.getInstance();
		return director.new ScreenCreator(SCENE_SPIN) {
			@Override
			public BaseScene createScreen() {
				return new SceneSpin();
			}
		};
	}
	
	private static Director.ScreenCreator load2ScreenCreator() {
		Director director = Director.getInstance();
		return director.new ScreenCreator(SCENE_LOADING2) {
			@Override
			public BaseScene createScreen() {
				return new SceneLoad2();
			}
		};
	}
	
	private static Director.ScreenCreator playScreenCreator() {
		Director director = Director.getInstance();
		return director.new ScreenCreator(SCENE_PLAY) {
			@Override
			public BaseScene createScreen() {
				return new ScenePlay();
			}
		};
	}

	private static Director.ScreenCreator existPlayScreenCreator() {
		Director director = Director.getInstance();
		// Returns the object held in DataUI.scenePlay instead of building a new ScenePlay. It
		// keeps the SCENE_PLAY type, so previous-type checks treat it like a fresh play entry.
		return director.new ScreenCreator(SCENE_PLAY) {
			@Override
			public BaseScene createScreen() {
				return DataUI.getInstance().scenePlay;
			}
		};
	}
	
	private static Director.ScreenCreator overScreenCreator() {
		Director director = Director.getInstance();
		return director.new ScreenCreator(SCENE_OVER) {
			@Override
			public BaseScene createScreen() {
				return new SceneOver();
			}
		};
	}
	
	private static Director.ScreenCreator load3ScreenCreator() {
		Director director = Director.getInstance();
		return director.new ScreenCreator(SCENE_LOADING3) {
			@Override
			public BaseScene createScreen() {
				return new SceneLoad3();
			}
		};
	}
	
	private static Director.ScreenCreator load5ScreenCreator() {
		Director director = Director.getInstance();
		return director.new ScreenCreator(SCENE_LOADING4) {
			@Override
			public BaseScene createScreen() {
				return new SceneLoad5();
			}
			@Override
			public boolean needDisposePrev() {
				// Returning false keeps render from calling dispose on the screen that is
				// displayed when SceneLoad5 replaces it.
				return false;
			}
		};
	}
	
	private static Director.ScreenCreator load6ScreenCreator() {
		Director director = Director.getInstance();
		return director.new ScreenCreator(SCENE_LOADING4) {
			@Override
			public BaseScene createScreen() {
				return new SceneLoad6();
			}
		};
	}
	
	/**
	 * 启动主菜单
	 */
	public static void startToMain() {
		Director director = Director.getInstance();
		if (director.lock()) {
			// The main entry is pushed first, so it sits under load1. Only load1 becomes
			// nextScreen; the main scene is built only when a pop reaches its entry.
			director.pushScreen(mainScreenCreator());
			//因为倒过来放，故先加载load1
			director.pushScreen(load1ScreenCreator());
		}
	}
	
	/**
	 * 主菜单退出游戏
	 */
	public static void mainToEnd() {
		// The exit happens only when no preference writes are queued in GameTask. Otherwise the
		// call returns without exiting.
		if (Director.getGameTask().noTask()) {
			Gdx.app.exit();
		}
	}
	
	/**
	 * 主菜单到关卡
	 */
	public static void mainToStage() {
		Director director = Director.getInstance();
		if (director.lock()) {
			director.pushScreen(stageScreenCreator());
		}
	}
	
	/**
	 * 主菜单到游戏
	 */
	public static void mainToPlay() {
		Director director = Director.getInstance();
		if (director.lock()) {
			// The play entry waits beneath load2 and is not created until a pop reaches it.
			director.pushScreen(playScreenCreator());
			//因为倒过来放，故先加载load2
			director.pushScreen(load2ScreenCreator());
		}
	}
	
	/**
	 * 主菜单到轮盘抽奖
	 */
	public static void mainToSpin() {
		Director director = Director.getInstance();
		if (director.lock()) {
			director.pushScreen(spinScreenCreator());
		}
	}
	
	/**
	 * 关卡到地图
	 */
	public static void stageToLevel() {
		Director director = Director.getInstance();
		if (director.lock()) {
			director.pushScreen(levelScreenCreator());
		}
	}
	
	/**
	 * 关卡到商店
	 */
	public static void stageToShop() {
		Director director = Director.getInstance();
		if (director.lock()) {
			director.pushScreen(shopScreenCreator());
		}
	}
	
	/**
	 * 地图到商店
	 */
	public static void levelToShop() {
		Director director = Director.getInstance();
		if (director.lock()) {
			director.pushScreen(shopScreenCreator());
		}
	}

	/**
	 * 地图到装备
	 */
	public static void levelToEquip() {
		Director director = Director.getInstance();
		if (director.lock()) {
			director.pushScreen(equipScreenCreator());
		}
	}
	
	/**
	 * 地图到轮盘抽奖
	 */
	public static void levelToSpin() {
		Director director = Director.getInstance();
		if (director.lock()) {
			director.pushScreen(spinScreenCreator());
		}
	}
	
	/**
	 * 商店到装备
	 */
	public static void shopToEquip() {
		Director director = Director.getInstance();
		// The entry under the top is checked before locking. Example: with a stack ending level,
		// equip, shop, the equip entry is already beneath, so toBack pops shop and rebuilds equip
		// instead of pushing a second equip. Switching back and forth therefore keeps the stack
		// from growing.
		if (director.getPrevCreatorType() != SCENE_EQUIP) {
			if (director.lock()) {
				director.pushScreen(equipScreenCreator());
			}
		} else {
			toBack();
		}
	}
	
	/**
	 * 装备到商店
	 */
	public static void equipToShop() {
		Director director = Director.getInstance();
		// Mirrors shopToEquip: if a shop entry lies just beneath, the method pops back to it
		// rather than pushing another.
		if (director.getPrevCreatorType() != SCENE_SHOP) {
			if (director.lock()) {
				director.pushScreen(shopScreenCreator());
			}
		} else {
			toBack();
		}
	}

	/**
	 * 去到仓库
	 */
	public static void toStore() {
		Director director = Director.getInstance();
		if (director.lock()) {
			director.pushScreen(storeScreenCreator());
		}
	}
	
	/**
	 * 地图到游戏中
	 */
	public static void levelToPlay() {
		Director director = Director.getInstance();
		if (director.lock()) {
			director.pushScreen(playScreenCreator());
			//因为倒过来放，故先加载load2
			director.pushScreen(load2ScreenCreator());
		}
	}
	
	/**
	 * 游戏到结束界面
	 */
	public static void playToOver() {
		Director director = Director.getInstance();
		if (director.lock()) {
			// setScreen replaces the top entry with the over scene, so the play entry leaves the
			// stack, and a later pop goes to whatever lay beneath it.
			director.setScreen(overScreenCreator());
		}
	}
	
	/**
	 * 结束界面到地图
	 */
	public static void overToLevel() {
		Director director = Director.getInstance();
		if (director.lock()) {
			// Replaces the over entry with load3 and leaves the entries beneath it unchanged.
			director.setScreen(load3ScreenCreator());
		}
	}
	
	/**
	 * 结束界面到关卡
	 */
	public static void overToStage() {
		Director director = Director.getInstance();
		if (director.lock()) {
			// Two pops remove the over entry and the entry beneath it, and then load3 is pushed.
			// Only the final nextScreen is built at render, so neither entry reached by the pops
			// is shown. Each pop is skipped once a single entry remains.
			director.popScreen();  //SceneOver
			director.popScreen();
			director.pushScreen(load3ScreenCreator());
		}
	}

	/**
	 * 游戏到仓库
	 */
	public static void playToStore() {
		// Trace: with the play entry on top, setScreen swaps it for the existing-play creator, and
		// then load6, store and load5 are pushed. The stack now ends with existPlay, load6, store,
		// load5. Render shows load5 without disposing the current screen. Later pops show store,
		// then load6, and then the instance held in DataUI.scenePlay.
		Director director = Director.getInstance();
		if (director.lock()) {
			//仓库（前后对接）
			director.setScreen(existPlayScreenCreator());
			//因为倒过来放，故先加载load5
			director.pushScreen(load6ScreenCreator());
			director.pushScreen(storeScreenCreator());
			// Pushed last, so this creator becomes nextScreen; its needDisposePrev returns false.
			director.pushScreen(load5ScreenCreator());
		}
	}
	
	/**
	 * 返回到上一个界面
	 */
	public static void toBack() {
		Director director = Director.getInstance();
		if (director.lock()) {
			// The scene beneath is built anew by its creator rather than restored. The
			// existing-play creator is the exception, because it returns a kept instance.
			director.popScreen();
		}
	}
}
