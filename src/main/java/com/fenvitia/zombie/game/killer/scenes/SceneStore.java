/*
 * Builds the store screen on a scene2d stage: a header with level, experience bar and live money
 * and gem counts, two tabs that swap between a money shop and a gem shop of six products each, and
 * three modal dialogs for video-ad outcomes. A buy button starts a purchase through
 * Doodle.doBilling with product numbers 0 to 5 for money and 6 to 11 for gems. BillingCheck polls
 * the billing result every frame and credits DataProfile, which the header re-reads every frame,
 * so a purchase shows at once. The order of actors in the stage root matters: the active shop is
 * inserted at index 3, under the tabs, frame and dialogs, and the full-screen underDialog actor
 * blocks touches to the shop while a dialog is open.
 */
package com.fenvitia.zombie.game.killer.scenes;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Label.LabelStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.fenvitia.zombie.game.killer.Doodle;
import com.fenvitia.zombie.game.killer.base.AnimationCache;
import com.fenvitia.zombie.game.killer.base.ButtonA;
import com.fenvitia.zombie.game.killer.base.ButtonVideo;
import com.fenvitia.zombie.game.killer.base.CachedLabel;
import com.fenvitia.zombie.game.killer.base.LabelCache;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.director.TransformScene;
import com.fenvitia.zombie.game.killer.interfaces.InterfaceVideoDialog;

/**
 * Acts as the InterfaceVideoDialog callback for its ButtonVideo buttons; each video callback below
 * opens one of the dialogs built in initStage.
 */
public class SceneStore extends BaseScene implements InterfaceVideoDialog{

	// Resources
	private TextureAtlas atlas1, atlas2, atlas3_gun;
	private BitmapFont font32, font24, font16;
	/**
	 * Red and white 32, white 24 and white 16 styles shared by the shop windows and dialogs, built
	 * once in initAtlas.
	 */
	private LabelStyle style32_red, style32_white, style24_white, style16_white;

	// UI
	private LabelCache labelCache;
	/**
	 * Neither shop is added to the stage when it is built; one becomes visible only after
	 * setMoneyShop or setGemShop runs.
	 */
	private ShopMoney shopMoney;
	private ShopGem shopGem;
	private ButtonGem buttonGem;
	private ButtonMoney buttonMoney;
	/**
	 * All three are siblings on the stage, added after underDialog so they draw and take touches
	 * above it.
	 */
	private Dialog dialogVideoUnActive, dialogVideoMoney, dialogVideoGem;
	/**
	 * Invisible 800 by 480 actor above the shop and below the dialogs; it is made touchable while
	 * a dialog is open, so taps land on it instead of the shop.
	 */
	private Actor underDialog;
	
	/**
	 * initAtlas must run first, because every actor built in initStage reads the atlases and label
	 * styles it sets.
	 */
	public SceneStore() {
		initAtlas();
		initStage();
	}

	private void initAtlas() {
		// AssetManager.get throws if an asset is not loaded yet, so these three atlases must be
		// loaded before the scene is constructed.
		AssetManager manager = Director.getAssetManager();
		atlas1 = manager.get("background2", TextureAtlas.class);
		atlas2 = manager.get("ui.pack", TextureAtlas.class);
		atlas3_gun = manager.get("uiGun.pack", TextureAtlas.class);
		
		font32 = AnimationCache.getCache().font_1_32;
		font24 = AnimationCache.getCache().font_1_24;
		font16 = AnimationCache.getCache().font_1_16;
		
		style32_red = new LabelStyle(font32, Color.RED);
		style32_white = new LabelStyle(font32, Color.WHITE);
		style24_white = new LabelStyle(font24, Color.WHITE);
		style16_white = new LabelStyle(font16, Color.WHITE);
	}

	private void initStage() {
		// Every CachedLabel built below receives this cache; the cache is added to the stage as an
		// actor of its own after the tab buttons.
		labelCache = new LabelCache();
		
		// Background is root child 0, the back button 1 and the profile header 2; setMoneyShop and
		// setGemShop rely on this count when they insert at index 3.
		stage.addActor(new SpriteActor(atlas1.createSprite("background")));

		// Buttons
		ButtonA back = new ButtonA(atlas2.createSprite("buttonBack"),
				atlas2.createSprite("titleBack"),
				atlas2.createSprite("buttonBack", 1), null) {
			@Override
			public void clicked() {
				// Leaves the store through TransformScene, the same path the hardware back key
				// takes when no dialog is fully shown.
				TransformScene.toBack();
				
				//Sound
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
			}
		};
		back.addSize(30, 30);
		back.setPosition(80, 440);
		stage.addActor(back);

		Profile profile = new Profile();
		profile.setPosition(0, 438);
		stage.addActor(profile);

		// Stores
		shopMoney = new ShopMoney();
		shopGem = new ShopGem();
		
		// Stores Button
		buttonMoney = new ButtonMoney();
		stage.addActor(buttonMoney);

		buttonGem = new ButtonGem();
		stage.addActor(buttonGem);

		// LabelCache
		stage.addActor(labelCache);
		
		// Billing Check
		BillingCheck billingCheck = new BillingCheck();
		// Added to the stage only so its act method runs every frame; it draws nothing.
		stage.addActor(billingCheck);

		TopFrame frame = new TopFrame();
		// The frame is drawn over the shop, so it is made untouchable to let taps fall through to
		// the buttons under it.
		frame.setTouchable(Touchable.disabled);
		stage.addActor(frame);
		
		
		// DialogVideo
		underDialog = new Actor();
		underDialog.setSize(800f, 480f);
		// Starts untouchable; addDialog enables it and removeDialog's last action disables it
		// again.
		underDialog.setTouchable(Touchable.disabled);
		stage.addActor(underDialog);
		
		dialogVideoUnActive = new DialogVideoUnActive();
		stage.addActor(dialogVideoUnActive);
		
		dialogVideoMoney = new DialogVideoMoney();
		stage.addActor(dialogVideoMoney);
		
		dialogVideoGem = new DialogVideoGem();
		stage.addActor(dialogVideoGem);
		
		// Back Button InputListener
		Actor backActor = new Actor();
		// backActor is never added to the stage; it only holds keyboard focus, so the stage
		// delivers key events to this listener.
		backActor.addListener(backListener);
		stage.setKeyboardFocus(backActor);
		
		Gdx.input.setInputProcessor(stage);
		// Catching the back key keeps Android from closing the app and sends the key to
		// backListener instead.
		Gdx.input.setCatchBackKey(true);
	}

	public void setMoneyShop() {
		// Removing the other shop first means the chosen shop lands directly after the three fixed
		// actors; removing a shop that is not on the stage has no effect.
		shopGem.remove();
		// Index 3 puts the shop after the profile header and before the tab buttons, so the tabs,
		// label cache, frame and dialogs draw over it.
		stage.getRoot().addActorAt(3, shopMoney);
	}

	public void setGemShop() {
		shopMoney.remove();
		stage.getRoot().addActorAt(3, shopGem);
	}
	
	/**
	 * Handles both BACK and BACKSPACE; it closes the first fully shown dialog, checked in the
	 * order unactive, money, gem, and leaves the scene only when none is shown.
	 */
	private InputListener backListener = new InputListener() {
		@Override
		public boolean keyDown(InputEvent event, int keycode) {

			if (keycode == Keys.BACK || keycode == Keys.BACKSPACE) {
				// do back
				if (dialogVideoUnActive.isVisible() && dialogVideoUnActive.getColor().a > 0.99f){
					dialogVideoUnActive.removeDialog();
				} else if (dialogVideoMoney.isVisible() && dialogVideoMoney.getColor().a > 0.99f){
					dialogVideoMoney.removeDialog();
				} else if(dialogVideoGem.isVisible() && dialogVideoGem.getColor().a > 0.99f){
					dialogVideoGem.removeDialog();
				} else {
					TransformScene.toBack();
				}

				// Cancels any touch in progress so a button held when back is pressed does not
				// fire later.
				stage.cancelTouchFocus();
				return true;
			}
			return false;
		}
	};
	
	/**
	 * Header strip placed at y 438; its children sit on the group's y 0 line, most centred on it
	 * through a 0.5 vertical anchor.
	 */
	public class Profile extends Group {
		private CachedLabel moneyNum, gemNum;

		public Profile() {
			setTransform(false);

			// Up left
			DataProfile profile = DataProfile.getProfile();

			// The level is read once here; the label shows it as it was when the scene was built,
			// while the money and gem numbers refresh in act.
			int valueLevel = profile.getLevel();
			int valueExp = profile.getExp();
			int valueMaxExp = profile.getMaxExp();
			float currentX = 138;

			LabelStyle style = new LabelStyle(font24, Color.WHITE);

			CachedLabel level;
			// Pads one-digit levels to two digits: level 7 gives "LV:07", level 12 gives "LV:12".
			if (valueLevel < 10) {
				level = new CachedLabel("LV:0"
						+ DataProfile.getProfile().getLevel(), style,
						labelCache);
			} else {
				level = new CachedLabel("LV:"
						+ DataProfile.getProfile().getLevel(), style,
						labelCache);
			}

			level.setPosition(currentX, -level.getHeight() / 2 + 2);
			addActor(level);

			SpriteActor exp;
			currentX += 52;

			// Empty bar track; the pieces below stack to its right, starting 2 units in.
			exp = new SpriteActor(atlas2.createSprite("barLevel", 0));
			exp.setAnchorPoint(0, 0.5f);
			exp.setPosition(currentX, 0);
			addActor(exp);

			// With zero experience only the empty track is drawn; otherwise a left cap, a
			// stretched fill and a mirrored right cap follow.
			if (valueExp > 0) {
				currentX += 2;

				exp = new SpriteActor(atlas2.createSprite("barLevel", 1));
				exp.setAnchorPoint(0, 0.5f);
				exp.setPosition(currentX, 0);
				addActor(exp);

				currentX += 7;

				// Integer division scales experience to 0..84; for example exp 50 of max 100 gives
				// 42, with x running 192 for the left cap, 199 for the fill and 248 for the right
				// cap. getMaxExp must be non-zero whenever exp is above zero.
				int lineLength = valueExp * 84 / valueMaxExp;
				exp = new SpriteActor(atlas2.createSprite("barLevel", 2));
				exp.setAnchorPoint(0, 0.5f);
				exp.setPosition(currentX, 0);
				// The fill segment is stretched by half of lineLength, so 42 gives a scale of 21.
				exp.setScaleX(lineLength * 0.5f);
				addActor(exp);

				currentX += lineLength + 7;

				exp = new SpriteActor(atlas2.createSprite("barLevel", 1));
				exp.setAnchorPoint(0, 0.5f);
				exp.setPosition(currentX, 0);
				// The same cap sprite as the left end, mirrored horizontally to close the bar.
				exp.setScaleX(-1);
				addActor(exp);
			}

			currentX = 320;

			SpriteActor sprite;
			sprite = new SpriteActor(atlas2.createSprite("moneyUnder"));
			sprite.setAnchorPoint(0, 0.5f);
			sprite.setPosition(currentX, 0);
			addActor(sprite);

			currentX += 3;

			sprite = new SpriteActor(atlas2.createSprite("money"));
			sprite.setAnchorPoint(0.5f, 0.5f);
			sprite.setPosition(currentX, 0);
			addActor(sprite);

			// Money block: underlay at 320, icon at 323, add button at 459, and the number
			// right-aligned to end at 434.
			currentX = 320 + 124 + 15;

			// Add buttons are attached last so they are drawn above the labels
			SpriteActor moneyAdd = new SpriteActor(atlas2.createSprite("buttonAdd"));
			moneyAdd.setAnchorPoint(0.5f, 0.5f);
			moneyAdd.setPosition(currentX, 0);
			moneyAdd.addSize(15, 15);
			// Acts on touch down, not release, and switches only when the money shop is not
			// already on the stage; the sound plays only when it switches.
			moneyAdd.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if (shopMoney.getStage() == null) {
						setMoneyShop();

						// Sound
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
					}

					return true;
				}
			});

			currentX = 320 + 114;

			moneyNum = new CachedLabel(
					DataProfile.getProfile().getmoney() + "", style, labelCache);
			moneyNum.setAlignment(Align.right);
			// Subtracting the width measured here right-aligns the number against x 434; this
			// position is set once, while act later changes the text.
			moneyNum.setPosition(currentX - moneyNum.getWidth(), -moneyNum.getHeight() / 2 + 1);
			addActor(moneyNum);

			currentX = 503;

			sprite = new SpriteActor(atlas2.createSprite("gemUnder"));
			sprite.setAnchorPoint(0, 0.5f);
			sprite.setPosition(currentX, 0);
			addActor(sprite);

			currentX += 3;

			sprite = new SpriteActor(atlas2.createSprite("gem"));
			sprite.setAnchorPoint(0.5f, 0.5f);
			sprite.setPosition(currentX, 0);
			addActor(sprite);

			// Gem block mirrors the money block from x 503: icon at 506, add button at 642, number
			// ending at 617.
			currentX = 503 + 124 + 15;

			SpriteActor gemAdd = new SpriteActor(atlas2.createSprite("buttonAdd"));
			gemAdd.setAnchorPoint(0.5f, 0.5f);
			gemAdd.setPosition(currentX, 0);
			gemAdd.addSize(15, 15);
			gemAdd.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if (shopGem.getStage() == null) {
						setGemShop();

						DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
					}

					return true;
				}
			});

			currentX = 503 + 114;
			gemNum = new CachedLabel(DataProfile.getProfile().getgem() + "",
					style, labelCache);
			gemNum.setAlignment(Align.right);
			gemNum.setPosition(currentX - gemNum.getWidth(), -gemNum.getHeight() / 2 + 1);
			addActor(gemNum);

			// label
			sprite = new SpriteActor(atlas2.createSprite("underLabel"));
			sprite.setAnchorPoint(0.5f, 0.5f);
			sprite.setPosition(724, 0);
			addActor(sprite);

			sprite = new SpriteActor(atlas2.createSprite("labelStore"));
			sprite.setAnchorPoint(0.5f, 0.5f);
			sprite.setPosition(724, 0);
			addActor(sprite);

			// The add buttons are created earlier but attached last, so they draw over the labels
			// and underlays.
			addActor(moneyAdd);
			addActor(gemAdd);
		}

		@Override
		public void act(float delta) {

			// Re-reading DataProfile every frame is what makes credits applied by BillingCheck
			// appear at once.
			moneyNum.setText(DataProfile.getProfile().getmoney() + "");
			gemNum.setText(DataProfile.getProfile().getgem() + "");

			super.act(delta);
		}
	}

	/**
	 * Tab at 105, 379 that opens the money shop; ButtonGem at 253, 379 is the same apart from its
	 * title frame and the shop it opens.
	 */
	public class ButtonMoney extends Group {

		private SpriteActor button, title;

		public ButtonMoney() {
			setTransform(false);
			setPosition(105, 379);

			button = new SpriteActor(atlas2.createSprite("buttonSwitch", 2));
			button.setAnchorPoint(0.5f, 0.5f);
			addActor(button);

			title = new SpriteActor(atlas2.createSprite("buttonSwitch", 3));
			title.setAnchorPoint(0.5f, 0.5f);
			addActor(title);

			// A separate sprite-less actor, sized like the button art, carries the click listener
			// on top of the button and title sprites.
			SpriteActor listenerActor = new SpriteActor();
			listenerActor.setAnchorPoint(0.5f, 0.5f);
			listenerActor.setSize(button.getWidth(), button.getHeight());
			listenerActor.addListener(new ClickListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Rejects every touch pointer after the first, so a second finger cannot
					// trigger the tab.
					if (pointer > 0)
						return false;
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void clicked(InputEvent event, float x, float y) {
					// ClickListener calls clicked only after a release inside the actor; the tab
					// does nothing when its shop is already showing.
					if (shopMoney.getStage() == null) {
						setMoneyShop();

						// Sound
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_TURN_PAGE);
					}
				}
			});
			addActor(listenerActor);
		}
	}

	public class ButtonGem extends Group {

		private SpriteActor button, title;

		public ButtonGem() {
			setTransform(false);
			setPosition(253, 379);

			button = new SpriteActor(atlas2.createSprite("buttonSwitch", 2));
			button.setAnchorPoint(0.5f, 0.5f);
			addActor(button);

			title = new SpriteActor(atlas2.createSprite("buttonSwitch", 4));
			title.setAnchorPoint(0.5f, 0.5f);
			addActor(title);
			
			SpriteActor listenerActor = new SpriteActor();
			listenerActor.setAnchorPoint(0.5f, 0.5f);
			listenerActor.setSize(button.getWidth(), button.getHeight());
			listenerActor.addListener(new ClickListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					if (pointer > 0)
						return false;
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (shopGem.getStage() == null) {
						setGemShop();

						// Sound
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_TURN_PAGE);
					}
				}
			});
			addActor(listenerActor);
			
		}
	}

	/**
	 * Lays out six WindowMoney products in a 3 by 2 grid, with a ButtonVideo at the top right.
	 */
	public class ShopMoney extends Group {
		public ShopMoney() {
			setTransform(false);
			
			WindowMoney window;
			
			for (int i = 0; i < 6; i++){
				window = new WindowMoney(i);
				// Column is i % 3 and row is i / 3: x is 174, 408 or 642 and y is 283 or 137, so i
				// 4 (column 1, row 1) sits at 408, 137.
				window.setPosition(6 + i % 3 * 234 + 168, 296 - i / 3 * 146 - 13);
				addActor(window);
			}
			
			// Button Video
			ButtonVideo buttonVideo = new ButtonVideo(SceneStore.this, atlas2, atlas3_gun, 0);
			// This shop passes 0 to ButtonVideo and the gem shop passes 1, both with this scene as
			// the first argument.
			buttonVideo.setPosition(717, 380);
			addActor(buttonVideo);
		}
	}

	/**
	 * One money product card; index 0..5 selects its art frame, its money amount, its price and
	 * its billing product number.
	 */
	public class WindowMoney extends Group {
		
		private int index;
		
		public WindowMoney(int index) {
			setTransform(false);
			this.index = index;

			SpriteActor sprite;
			sprite = new SpriteActor(atlas2.createSprite("storeBorder"));
			sprite.setAnchorPoint(0.5f, 0.5f);
			sprite.setPosition(6, -13);
			addActor(sprite);

			sprite = new SpriteActor(atlas2.createSprite("storeMoney", index));
			sprite.setAnchorPoint(0.5f, 0.5f);
			addActor(sprite);

			sprite = new SpriteActor(atlas2.createSprite("underDollar"));
			sprite.setAnchorPoint(0.5f, 0.5f);
			sprite.setPosition(-46, -49);
			addActor(sprite);

			sprite = new SpriteActor(atlas2.createSprite("buttonBuy"));
			sprite.setAnchorPoint(0.5f, 0.5f);
			sprite.setPosition(57, -48);
			sprite.addSize(30, 30);
			sprite.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Billing starts on touch down with product number index, 0 to 5 for money.
					Doodle.doBilling(WindowMoney.this.index);
					return true;
				}
			});
			addActor(sprite);

			CachedLabel label;

			label = new CachedLabel("BUY", style16_white, labelCache);
			label.setPosition(58 - label.getWidth() / 2, -47 - label.getHeight() / 2);
			label.setTouchable(Touchable.disabled);
			addActor(label);

			// Every product except index 0 shows the "adfree" badge.
			if (index != 0) {
				sprite = new SpriteActor(atlas2.createSprite("adfree"));
				sprite.setAnchorPoint(0.5f, 0.5f);
				sprite.setPosition(68, 30);
				sprite.setTouchable(Touchable.disabled);
				addActor(sprite);
			}

			// DataUI.money holds the amount for each product, shown as "x " plus the amount.
			int value = DataUI.getInstance().money[index];

			label = new CachedLabel("x " + value, style32_white, labelCache);
			label.setPosition(-86, 12);
			label.setTouchable(Touchable.disabled);
			addActor(label);

			float cost = DataUI.getInstance().cost[index];

			// The price is a float concatenated as-is, so a cost of 2.0 shows as "$ 2.0".
			label = new CachedLabel("$ " + cost, style24_white, labelCache);
			label.setPosition(-47 - label.getWidth() / 2, -47 - label.getHeight() / 2);
			label.setTouchable(Touchable.disabled);
			addActor(label);
		}
	}

	/**
	 * Same 3 by 2 grid as ShopMoney, filled with WindowGem products.
	 */
	public class ShopGem extends Group {
		public ShopGem() {
			setTransform(false);
			
			WindowGem window;
			
			for (int i = 0; i < 6; i++){
				window = new WindowGem(i);
				window.setPosition(6 + i % 3 * 234 + 168, 296 - i / 3 * 146 - 13);
				addActor(window);
			}
			ButtonVideo buttonVideo = new ButtonVideo(SceneStore.this, atlas2, atlas3_gun, 1);
			buttonVideo.setPosition(717, 380);
			addActor(buttonVideo);
		}
	}
	
	/**
	 * Gem product card, laid out exactly like WindowMoney but reading DataUI.gem and adding 6 to
	 * the billing product number.
	 */
	public class WindowGem extends Group {
		
		private int index;
		
		public WindowGem(int index) {
			setTransform(false);
			this.index = index;

			SpriteActor sprite;
			sprite = new SpriteActor(atlas2.createSprite("storeBorder"));
			sprite.setAnchorPoint(0.5f, 0.5f);
			sprite.setPosition(6, -13);
			addActor(sprite);

			sprite = new SpriteActor(atlas2.createSprite("storeGem", index));
			sprite.setAnchorPoint(0.5f, 0.5f);
			addActor(sprite);

			sprite = new SpriteActor(atlas2.createSprite("underDollar"));
			sprite.setAnchorPoint(0.5f, 0.5f);
			sprite.setPosition(-46, -49);
			addActor(sprite);

			sprite = new SpriteActor(atlas2.createSprite("buttonBuy"));
			sprite.setAnchorPoint(0.5f, 0.5f);
			sprite.setPosition(57, -48);
			sprite.addSize(30, 30);
			// Also fires on touch down; the offset makes product numbers 6 to 11.
			sprite.addListener(new InputListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					// Gem products follow the six money products
					Doodle.doBilling(WindowGem.this.index + 6);
					return true;
				}
			});
			addActor(sprite);

			CachedLabel label;

			label = new CachedLabel("BUY", style16_white, labelCache);
			label.setPosition(58 - label.getWidth() / 2, -47 - label.getHeight() / 2);
			label.setTouchable(Touchable.disabled);
			addActor(label);

			if (index != 0) {
				sprite = new SpriteActor(atlas2.createSprite("adfree"));
				sprite.setAnchorPoint(0.5f, 0.5f);
				sprite.setPosition(68, 30);
				sprite.setTouchable(Touchable.disabled);
				addActor(sprite);
			}

			int value = DataUI.getInstance().gem[index];

			label = new CachedLabel("x " + value, style32_white, labelCache);
			label.setPosition(-86, 12);
			label.setTouchable(Touchable.disabled);
			addActor(label);

			// Prices come from the same DataUI.cost table the money cards use, so gem card i shows
			// the same price as money card i.
			float cost = DataUI.getInstance().cost[index];

			label = new CachedLabel("$ " + cost, style24_white, labelCache);
			label.setPosition(-47 - label.getWidth() / 2, -47 - label.getHeight() / 2);
			label.setTouchable(Touchable.disabled);
			addActor(label);
		}
	}

	/**
	 * Has no size or drawing; it lives on the stage only so this act method polls billing every
	 * frame.
	 */
	public class BillingCheck extends Actor{
		@Override
		public void act(float delta) {
			
			// A null result means there is nothing to apply this frame.
			Doodle.BillingResult.Result result = Doodle.getBillingResult().getResult();
			if (result != null){
				
				// The increment alone decides the currency: 1000 or more is credited as money,
				// anything less as gems, so 5000 adds money and 50 adds gems.
				if (result.increment >= 1000){
					DataProfile.getProfile().increaseAndSaveMoney(result.increment);
				}else{
					DataProfile.getProfile().increaseAndSaveGem(result.increment);
				}
				
				// The ad-free flag is handled separately from the currency, so a result can credit
				// money or gems and also turn off ads.
				if (result.adFree){
					Doodle.setAdFree();
				}
			}
		}
	}
	
	/**
	 * Base for the modal dialogs: a full-screen group, hidden at first, with a stretched "black"
	 * sprite and a centred "dialog" panel, plus hooks init and reset for subclasses.
	 */
	public class Dialog extends Group{
		
		public Dialog(){
			// init is called from this constructor, before any subclass field initialisers run, so
			// an override may use only the outer scene's fields, as the three dialogs here do.
			initDialog();
			init();
		}
		
		protected void initDialog() {
			setVisible(false);
			setSize(800, 480);
			// An origin at the screen centre makes the scale pop in addDialog and removeDialog
			// grow and shrink from the middle.
			setOrigin(400, 240);

			SpriteActor actor = new SpriteActor(atlas2.createSprite("black"));
			// The black sprite is scaled by 400 horizontally and 240 vertically behind the panel.
			actor.setScaleX(400);
			actor.setScaleY(240);
			addActor(actor);

			actor = new SpriteActor(atlas2.createSprite("dialog"));
			actor.setAnchorPoint(0.5f, 0.5f);
			actor.setPosition(400, 240);
			addActor(actor);
		}

		/**
		 * Hook for subclasses to add their content; called once from the constructor.
		 */
		protected void init() {
			
		}
		
		/**
		 * Hook called at the start of every addDialog; empty here.
		 */
		protected void reset(){
			
		}
		
		public void addDialog() {
			reset();
			
			// Clearing actions first stops a running close animation from hiding the dialog again
			// after it opens.
			clearActions();
			// Grows to 1.1 and back over 0.2 seconds, and only then becomes touchable, so the OK
			// button cannot be hit during the pop.
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1, 1, 0.1f),
					Actions.touchable(Touchable.enabled)));

			addAction(Actions.alpha(1f, 0.1f));
			
			// Alpha is set to 0 before the first act, so the fade above runs from 0 to 1 over 0.1
			// seconds.
			getColor().a = 0;
			setVisible(true);
			
			setTouchable(Touchable.disabled);
			// Enabling underDialog blocks taps on the shop beneath while this dialog is open.
			underDialog.setTouchable(Touchable.enabled);
		}

		public void removeDialog() {
			// Clearing actions drops an opening animation that is still running, including its
			// step that would make the dialog touchable.
			clearActions();
			// After the same 0.2 second pop the dialog hides, runs an empty Runnable and then
			// makes underDialog untouchable again.
			addAction(Actions.sequence(Actions.scaleTo(1.1f, 1.1f, 0.1f), Actions.scaleTo(1, 1, 0.1f),
					Actions.visible(false),						
					Actions.run(new Runnable() {
						@Override
						public void run() {
							
						}
					}),
					Actions.addAction(Actions.touchable(Touchable.disabled), underDialog)));
			
			// The fade starts after 0.1 seconds and ends at 0.2, together with the scale pop.
			addAction(Actions.sequence(Actions.delay(0.1f), Actions.alpha(0f, 0.1f)));
			// Disabled at once, so a second tap on OK or another back press cannot act on the
			// closing dialog.
			setTouchable(Touchable.disabled);
		}
	}
	
	/**
	 * Four border sprites pinned to the top, bottom, left and right edges of the 800 by 480
	 * screen.
	 */
	public class TopFrame extends Group {
		
		public TopFrame() {
			setTransform(false);

			SpriteActor sprite;
			
			sprite = new SpriteActor(atlas2.createSprite("onUp"));
			sprite.setAnchorPoint(0.5f, 1);
			sprite.setPosition(400, 480);
			addActor(sprite);
			
			sprite = new SpriteActor(atlas2.createSprite("onDown"));
			sprite.setAnchorPoint(0.5f, 0);
			sprite.setPosition(400, 0);
			addActor(sprite);
			
			sprite = new SpriteActor(atlas2.createSprite("onLeft"));
			sprite.setAnchorPoint(0, 0.5f);
			sprite.setPosition(0, 240);
			addActor(sprite);
			
			sprite = new SpriteActor(atlas2.createSprite("onRight"));
			sprite.setAnchorPoint(1, 0.5f);
			sprite.setPosition(800, 240);
			addActor(sprite);
		}
	}
	
	/**
	 * Shown through videoUnActive with the "Sorry" message; its OK button and the back key both
	 * close it through removeDialog.
	 */
	public class DialogVideoUnActive extends Dialog{
		@Override
		protected void init() {
			ButtonA buttonA = new ButtonA(
					atlas2.createSprite("buttonCenter", 0),
					atlas3_gun.createSprite("titleOK"),
					atlas2.createSprite("buttonCenter", 1),
					atlas2.createSprite("buttonCenter", 1)) {

				@Override
				public void clicked() {
					DialogVideoUnActive.this.removeDialog();
					
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			// Each dialog's OK button gets 30 added through addHeight and sits centred at 400, 110
			// with its title lowered by 2.
			buttonA.addHeight(30);
			buttonA.setPosition(400, 110);
			buttonA.getTitle().setPosition(0, -2);
			addActor(buttonA);
			
			Label label;

			label = new Label("Sorry", style32_white);
			label.setPosition(400 - label.getPrefWidth() / 2, 300);
			addActor(label);
			
			label = new Label("Video is still on its way!", style32_white);
			label.setPosition(400 - label.getPrefWidth() / 2, 240);
			addActor(label);
			
			label = new Label("Please wait ...", style32_white);
			label.setPosition(400 - label.getPrefWidth() / 2, 180);
			addActor(label);
		}
	}
	
	/**
	 * Shows a fixed "+400" money message; the dialog only displays the reward and credits nothing
	 * itself.
	 */
	public class DialogVideoMoney extends Dialog{
		@Override
		protected void init() {
			ButtonA buttonA = new ButtonA(
					atlas2.createSprite("buttonCenter", 0),
					atlas3_gun.createSprite("titleOK"),
					atlas2.createSprite("buttonCenter", 1),
					atlas2.createSprite("buttonCenter", 1)) {

				@Override
				public void clicked() {
					DialogVideoMoney.this.removeDialog();
					
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			buttonA.addHeight(30);
			buttonA.setPosition(400, 110);
			buttonA.getTitle().setPosition(0, -2);
			addActor(buttonA);
			
			Label label;

			label = new Label("REWARD", style32_red);
			label.setPosition(80, 370);
			addActor(label);
			
			label = new Label("Here is the reward for watching", style32_white);
			label.setPosition(400 - label.getPrefWidth() / 2, 280);
			addActor(label);
			
			label = new Label("videos", style32_white);
			label.setPosition(400 - label.getPrefWidth() / 2, 220);
			addActor(label);
			
			SpriteActor sprite;
			
			sprite = new SpriteActor(atlas2.createSprite("money"));
			sprite.setPosition(342, 160);
			addActor(sprite);
			
			// The amount is fixed text and does not depend on any reward value.
			label = new Label("+400", style32_red);
			label.setPosition(402, 159);
			addActor(label);
		}
	}
	
	/**
	 * Gem counterpart of DialogVideoMoney, showing a fixed "+1" beside the gem icon.
	 */
	public class DialogVideoGem extends Dialog{
		@Override
		protected void init() {
			ButtonA buttonA = new ButtonA(
					atlas2.createSprite("buttonCenter", 0),
					atlas3_gun.createSprite("titleOK"),
					atlas2.createSprite("buttonCenter", 1),
					atlas2.createSprite("buttonCenter", 1)) {

				@Override
				public void clicked() {
					DialogVideoGem.this.removeDialog();
					
					DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON);
				}
			};
			buttonA.addHeight(30);
			buttonA.setPosition(400, 110);
			buttonA.getTitle().setPosition(0, -2);
			addActor(buttonA);

			Label label;

			label = new Label("REWARD", style32_red);
			label.setPosition(80, 370);
			addActor(label);
			
			label = new Label("Here is the reward for watching", style32_white);
			label.setPosition(400 - label.getPrefWidth() / 2, 280);
			addActor(label);
			
			label = new Label("videos", style32_white);
			label.setPosition(400 - label.getPrefWidth() / 2, 220);
			addActor(label);
			
			SpriteActor sprite;
			
			sprite = new SpriteActor(atlas2.createSprite("gem"));
			sprite.setPosition(352, 160);
			addActor(sprite);
			
			// Fixed text, like the "+400" in the money dialog.
			label = new Label("+1", style32_red);
			label.setPosition(415, 162);
			addActor(label);
		}
	}

	/**
	 * Opens the "video is on its way" dialog.
	 */
	@Override
	public void videoUnActive() {
		dialogVideoUnActive.addDialog();
	}

	/**
	 * Opens the money reward dialog; nothing is credited here.
	 */
	@Override
	public void videoRewardMoney() {
		dialogVideoMoney.addDialog();
	}

	/**
	 * Opens the gem reward dialog; nothing is credited here either.
	 */
	@Override
	public void videoRewardGem() {
		dialogVideoGem.addDialog();
	}

	/**
	 * The store has no spin reward, so this callback is ignored in this scene.
	 */
	@Override
	public void videoRewardSpin() {
		// Do nothing
	}
}
