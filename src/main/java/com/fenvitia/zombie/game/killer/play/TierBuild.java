/*
 * Runs the item-placement phase of a ScenePlay. It overlays a bottom warehouse strip with one cell
 * per profile item, two camera arrows, and a full-screen ChosenActor that picks up properties
 * already on the field. Dragging from an ItemShow creates a Property through getProperty and
 * registers it through addProperty. On release the Property is either put or removed, and a
 * removed one refunds its item. ChosenActor holds the selected item base, and that selection
 * drives the warehouse's remove button. The start button calls endPut, which locks input, slides
 * the warehouse away and only then calls the scene's placeToGame.
 */
package com.fenvitia.zombie.game.killer.play;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.alpha;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.moveTo;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.parallel;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.sequence;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.touchable;
import static com.badlogic.gdx.scenes.scene2d.actions.Actions.visible;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.utils.ActorGestureListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.fenvitia.zombie.game.killer.actors.property.ActorBarrier;
import com.fenvitia.zombie.game.killer.actors.property.ActorBonfire;
import com.fenvitia.zombie.game.killer.actors.property.ActorJerrican;
import com.fenvitia.zombie.game.killer.actors.property.ActorLamp;
import com.fenvitia.zombie.game.killer.actors.property.ActorLandmine;
import com.fenvitia.zombie.game.killer.actors.property.ActorPitfall;
import com.fenvitia.zombie.game.killer.actors.property.Property;
import com.fenvitia.zombie.game.killer.base.NumberLabel;
import com.fenvitia.zombie.game.killer.base.SpriteActor;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.director.Director;
import com.fenvitia.zombie.game.killer.interfaces.InterfaceHandled;
import com.fenvitia.zombie.game.killer.scenes.ScenePlay;

//places tier
public class TierBuild extends Group{

	/**
	 * Every sprite built by the inner classes comes from this atlas, so it must be loaded before
	 * any of them is constructed.
	 */
	private TextureAtlas atlas;
	private ChosenActor chosen;
	private WareHouse wareHouse;
	/**
	 * The camera arrows query this in every act call, so setControlTarget has to run before the
	 * first frame.
	 */
	private InterfaceHandled target;
	
	/**
	 * Supplies tierWorld, tierZombies, tierItembase and help, which all the drag and placement
	 * logic goes through.
	 */
	private ScenePlay parent;
	
	public TierBuild(ScenePlay p)
	{
		parent = p;
		
		// initAtlas has to come first because each actor created in initTier calls
		// atlas.createSprite in its constructor.
		initAtlas();
		initTier();
	}
	
	private void initAtlas()
	{
		AssetManager assetManager = Director.getAssetManager();
		atlas = assetManager.get("control.pack", TextureAtlas.class);
	}
	
	private void initTier()
	{
		// Scene2d hit-tests children from last added to first. Adding chosen first lets the arrows
		// and warehouse take touches before this full-screen catcher does.
		chosen = new ChosenActor();
		
		MoveCameraLeft left = new MoveCameraLeft();
		left.setPosition(15, 200);
		left.addListener(cameraLeftListener);
		
		MoveCameraRight right = new MoveCameraRight();
		right.setPosition(800 - 90, 200);
		right.addListener(cameraRightListener);
		
		wareHouse = new WareHouse();
		// y 6 is the raised warehouse position, and goUp moves back to it.
		wareHouse.setPosition(0, 6);
		
		this.addActor(chosen);
		this.addActor(left);
		this.addActor(right);
		this.addActor(wareHouse);
	}
	
	/**
	 * Prepares a new placement round by undoing what endPut and earlier drags changed. It snaps
	 * the warehouse up without animation, clears downing so goDown can run again, restores the
	 * hide title, and drops any selection.
	 */
	public void reset()
	{
		setTouchable(Touchable.enabled);
		wareHouse.setPosition(0, 6);
		wareHouse.downing = false;
		wareHouse.hideButton.resetTitle();
		chosen.chose(null);
	}
	
	public void endPut()
	{
		//part of help
		parent.help.setNextLevel(19);
		parent.help.saveHelpLevel(20);
		parent.tierZombies.setAllUsed();
		// The whole tier stops receiving input, so no drag or click can start while the warehouse
		// slides out.
		this.setTouchable(Touchable.disabled);	
		// Drops any pending goUp or goDown move, which would otherwise compete with the slide-out.
		wareHouse.clearActions();
		// The warehouse moves to y -120 over 0.25 seconds, and only after that does the run action
		// call placeToGame.
		wareHouse.addAction(sequence(
				moveTo(0, -120, 0.25f),
				Actions.run(new Runnable(){
					public void run()
					{
						parent.placeToGame();
					}
				})
				));
		// Item amounts changed by reduceAmount and increaseAmount during drags are saved here.
		DataProfile.getProfile().saveEquipedItem();
	}
	
	/**
	 * Re-enables only the warehouse and chosen actors; the camera arrows are never locked by
	 * setLock.
	 */
	public void unLock()
	{
		wareHouse.setTouchable(Touchable.enabled);
		chosen.setTouchable(Touchable.enabled);
		Gdx.app.debug("tierBuild", "unlock");
	}
	
	/**
	 * Called from both arrow listeners, so a camera move blocks item drags until unLock is called.
	 */
	public void setLock()
	{
		wareHouse.setTouchable(Touchable.disabled);
		chosen.setTouchable(Touchable.disabled);
		Gdx.app.debug("tierBuild", "lock");
	}
	
	/**
	 * Maps an item index from 0 to 15 to a fresh Property; any other index leaves p null. Barriers
	 * take no world id. Index 11 builds jerrican variant 2 and index 12 builds variant 1.
	 */
	public Property getProperty(DataItem data)
	{
		Property p = null;
		
		int worldId = parent.tierWorld.getWorldId();
		
		switch(data.getIndex())
		{
		case 0: p = new ActorBarrier(0); 			break;	
		case 1: p = new ActorBarrier(1); 		break;	
		case 2: p = new ActorBarrier(2); 		break;	
		case 3: p = new ActorPitfall(0, worldId);		break;	
		case 4: p = new ActorPitfall(1, worldId);	break;	
		case 5: p = new ActorPitfall(2, worldId);	break;	
		case 6: p = new ActorLandmine(0, worldId);		break;
		case 7: p = new ActorLandmine(1, worldId);	break;
		case 8: p = new ActorLandmine(2, worldId);	break;
		case 9: p = new ActorLandmine(3, worldId);	break;
		case 10: p = new ActorJerrican(0, worldId);		break;	
		case 11: p = new ActorJerrican(2, worldId);	break;	
		case 12: p = new ActorJerrican(1, worldId);	break;	
		case 13: p = new ActorJerrican(3, worldId);	break;	
		case 14: p = new ActorBonfire(worldId);	break;	
		case 15: p = new ActorLamp(worldId);	break;	
		
		}
				
		return p;
	}
	
	public void addProperty(Property p, Vector2 pos)
	{
		// The same world id is used for the tierZombies registration and for setWorldId, so both
		// agree on which world the property belongs to.
		int worldId = parent.tierWorld.getWorldId();
		parent.tierZombies.add3DActor(p, worldId);
		p.setScene(parent);
		p.setWorldId(worldId);
		
		parent.tierWorld.screenToStage(pos);//change to stage position
		p.setStageXY(pos.x, pos.y);
	}
	
	public void setControlTarget(InterfaceHandled t)
	{
		target = t;
	}
	
	/**
	 * Reacts only to the first pointer. Returning true keeps the touch with this listener, then
	 * the camera moves and item input is locked.
	 */
	private InputListener cameraLeftListener = new InputListener(){
		@Override
		public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
			if(pointer > 0)
			{
				return false;
			}
			
			parent.tierWorld.fastMoveLeft1();
			setLock();
			return true;
		}
	};
	private InputListener cameraRightListener = new InputListener(){
		@Override
		public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
			if(pointer > 0)
			{
				return false;
			}
			parent.tierWorld.fastMoveRight1();
			
			setLock();
			return true;
		}
	};
	
	//class
	public class MoveCameraLeft extends SpriteActor{

		public MoveCameraLeft()
		{
			super(atlas.createSprite("move"));
			// Both arrows use the "move" sprite; the right one is the same image mirrored
			// horizontally.
			this.setFlip(false, false);
		}

		/**
		 * Visibility is recomputed every frame from the target, so the arrow shows only while a
		 * fast move in its direction is allowed.
		 */
		@Override
		public void act(float delta) {
			
			if(target.allowFastLeft())
			{
				setVisible(true);
			}else{
				setVisible(false);
			}
		}	
		
	}
	
	//class
	public class MoveCameraRight extends SpriteActor{

		public MoveCameraRight()
		{
			super(atlas.createSprite("move"));
			this.setFlip(true, false);
		}

		@Override
		public void act(float delta) {
			
			if(target.allowFastRight())
			{
				setVisible(true);
			}else{
				setVisible(false);
			}
		}
		
	}
	//class	
	public class ChosenActor extends Actor{
	
		private Vector2 point = new Vector2();
		/**
		 * The highlighted item base, or null. It is set and cleared only in chose, together with
		 * showing or hiding the remove button.
		 */
		private TierItemBase.ItemBase preBase;
		
		public ChosenActor()
		{
			this.setSize(800, 480);
			addListener(listener);
		}
		
		/**
		 * Selects, toggles or clears the selection. Passing null clears it, and choosing the
		 * property that is already selected deselects it. Example: chose(p) highlights p's first
		 * base and shows remove; a second chose(p) finds same true, unhighlights and hides remove.
		 */
		public void chose(Property s)
		{
			boolean can = s != null;
			boolean same = false;
			if(preBase != null && can)
			{
				if(preBase.getProperty() == s)
				{
					same = true;
				}
			}
			//get the item base of the property
			TierItemBase.ItemBase b = null;
			if(can){
				// Only the first of the property's bases is highlighted and remembered.
				b = s.getBases()[0];
			}			
			
			if(preBase != null)
			{
				// The old highlight is always cleared before a new one is applied, so at most one
				// base stays highlighted.
				preBase.unChosenAll();
			}
			
			if(can && !same){
				b.chosenAll();
				preBase = b;
				wareHouse.showRemove();
			}else{
				preBase = null;
				wareHouse.hideRemove();
			}
		}
		
		/**
		 * Converts a screen touch into world coordinates for the current world and asks
		 * tierItembase for the base there. It reuses point to avoid allocating.
		 */
		private TierItemBase.ItemBase getBase(float x, float y)
		{
			point.set(x, y);
			int id = parent.tierWorld.getWorldId();
			parent.tierWorld.screenToWorld(point);
			return parent.tierItembase.getBase(id, point.x, point.y);
		}
		
		public TierItemBase.ItemBase getCurBase() {			
			return preBase;
		}
		
		/**
		 * The tap square half-size of 2 means a pan starts after only a couple of pixels of
		 * movement.
		 */
		private  ActorGestureListener listener = new ActorGestureListener(2, .4f, .2f, .15f){
			
			// Stays true from touchDown until the first pan, so the warehouse lowers and the sound
			// plays once per drag.
			private boolean firstMove;
			private Property property;
			private Vector2 vec = new Vector2();
			// orgX and orgY hold the touch start in actor coordinates, and vec holds the same
			// point in stage coordinates. pan adds the finger's offset to vec.
			private float orgX, orgY;

			@Override
			public void touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if(pointer > 0)
				{
					return;
				}
				//get a base 
				TierItemBase.ItemBase b = getBase(x, y);
				property = b == null ? null : b.getProperty();
				orgX = x;
				orgY = y;
				vec.set(x, y);
				parent.tierWorld.screenToStage(vec);
				// Every press clears the selection first, so tapping empty ground deselects.
				chose(null);
				if(property != null)
				{
					// Properties already marked used cannot be moved; the press is refused with
					// the forbid sound and property stays null.
					if(property.getUsed())
					{
						property = null;
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);	
					}else{
						property.cancelput();
					}
				}
				
				firstMove = true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {					
				if(pointer > 0)
				{
					return;
				}
				if(property != null)
				{
					// If the new spot is rejected, the property is set dead and its item amount
					// refunded. A placed property dropped on an invalid spot therefore goes back
					// to stock.
					boolean can = property.put();
					if(!can)
					{
						DataItem dat = property.getData();
						dat.increaseAmount();
						property.setDeaded();
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);							
					}else{
						chose(property);
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_EQUIP);
					}
					property = null;
					wareHouse.goUp();
				}
				
			}

			@Override
			public void pan(InputEvent event, float x, float y, float deltaX,
					float deltaY) {
				if(property != null)
				{
					if(firstMove)
					{
						firstMove = false;
						wareHouse.goDown();
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_EQUIP);
					}
					// Example: touch starts at (100, 50), and pan reports (130, 60). The property
					// moves to vec plus (30, 10).
					property.setStageXY(x - orgX + vec.x, y - orgY + vec.y);
					property.updateBase(parent.tierItembase);
				}				
			}			
			
		};
		
	}
	
	//class
	public class WareHouse extends Group{
		
		/**
		 * Tracks whether the remove button is shown, so repeated show or hide calls don't restart
		 * its animation.
		 */
		private boolean showing = false;
		/**
		 * True while the warehouse is lowered; reset writes it directly.
		 */
		private boolean downing = false;
		private ButtonRemove remove;
		private ButtonHide hideButton;
		
		public WareHouse()
		{
			// With transform off, children are drawn without applying the group's own scale or
			// rotation.
			this.setTransform(false);
			remove = new ButtonRemove();
			remove.setPosition(400, 103);
			remove.setTouchable(Touchable.disabled);
			remove.setVisible(false);
			this.addActor(remove);
			SpriteActor bg = new SpriteActor(atlas.createSprite("itemPlace", 1));
			bg.setScale(400, 48);
			this.addActor(bg);
			DataItem[] items = DataProfile.getProfile().getDataItems();
			int count = 0;
			// Null slots are skipped without using a position, so cells pack to the left. The
			// third non-null item sits at x 65 + 2 * 126 = 317.
			for(int i = 0; i < items.length; i ++)
			{
				if(items[i] != null)
				{
					ItemShow item = new ItemShow(items[i]);
					item.setPosition(65 + count * 126, 48);
					this.addActor(item);
					count ++;
				}				
			}
			ButtonStart start = new ButtonStart();
			start.setPosition(741, 480 - 364);
			this.addActor(start);
			ButtonHide hide = new ButtonHide();
			hide.setPosition(59, 480 - 364);
			hideButton = hide;
			this.addActor(hide);
		}
		
		public void goDown()
		{
			if(!downing)
			{
				downing = true;
				this.clearActions();
				// The lowered position is y -100, so the strip is 106 below its raised y of 6.
				this.addAction(moveTo(0, -474 + 374, 0.2f));
			}
		}
		
		public void goUp()
		{
			if(downing)
			{
				downing = false;
				this.clearActions();
				this.addAction(moveTo(0, 6, 0.2f));
			}
		}
		
		public void goDownAndUp()
		{
			if(downing)
			{
				goUp();
			}else{
				goDown();
			}
		}
		
		/**
		 * The button becomes visible, then fades in while sliding from y 103 to 123. It turns
		 * touchable only after the slide, so it can't be clicked mid-animation.
		 */
		public void showRemove()
		{
			if(!showing)
			{
				remove.clearActions();
				Action a = sequence(
						visible(true),
						parallel(alpha(1, 0.2f), moveTo(400, 123, 0.2f)),
						touchable(Touchable.enabled)
						);
				showing = true;
				remove.addAction(a);
			}			
		}
		
		/**
		 * Does nothing without a selection. Otherwise it clears the selection first, which also
		 * hides the button, then unputs the property and refunds one of its item.
		 */
		private void doRemove()
		{
			TierItemBase.ItemBase b = chosen.getCurBase();
			if(b != null)
			{
				chosen.chose(null);
				Property p = b.getProperty();
				p.unput();	
				
				DataItem item = p.getData();
				item.increaseAmount();
				DataSoundManager.getData().playSound(DataSoundManager.SOUND_EQUIP);
			}
		}
		
		public void hideRemove()
		{
			if(showing)
			{
				// hideRemove disables touch before fading, the reverse order of showRemove.
				remove.clearActions();
				Action a = sequence(					
						touchable(Touchable.disabled),
						parallel(alpha(0, 0.2f), moveTo(400, 103, 0.2f)),
						visible(false)
						);
				showing = false;
				remove.addAction(a);
			}		
		}
	
		//class
		public class ButtonStart extends Group{	

			private SpriteActor mainSprite;
			
			public ButtonStart()
			{
				this.setTransform(false);
				mainSprite = new SpriteActor(atlas.createSprite("buttonStart"));
				mainSprite.setAnchorPoint(0.5f, 0.5f);
				addActor(mainSprite);
				
				SpriteActor titlePlay = new SpriteActor(atlas.createSprite("titleStart"));
				titlePlay.setAnchorPoint(0.5f, 0.5f);
				addActor(titlePlay);
				
				// An invisible touch target sized like the button art, then enlarged by addSize so
				// the clickable area is 30 by 30 bigger than the sprite.
				SpriteActor listenerActor = new SpriteActor();
				listenerActor.setAnchorPoint(0.5f, 0.5f);
				listenerActor.setSize(mainSprite.getWidth(), mainSprite.getHeight());
				listenerActor.addListener(new ClickListener(){
					
					@Override
					public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
						if(pointer > 0)
						{
							return false;
						}
						// A 180 degree rotation shows the pressed state; both clicked and exit set
						// it back to 0.
						mainSprite.setRotation(180);
						// The super call lets ClickListener track the press so that clicked fires
						// on release.
						return super.touchDown(event, x, y, pointer, button);
					}



					@Override
					public void clicked(InputEvent event, float x, float y) {
						mainSprite.setRotation(0);
						endPut();
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
					}



					@Override
					public void exit(InputEvent event, float x, float y,
							int pointer, Actor toActor) {
						mainSprite.setRotation(0);
					}

				});
				listenerActor.addSize(30, 30);
				addActor(listenerActor);
				
			}
			
			
		}
		
		//class
		public class ButtonHide extends Group{	

			private SpriteActor mainSprite;
			private boolean showHide = true;
			private Sprite show, hide;
			private SpriteActor titlePlay;
			
			/**
			 * Restores the initial "hide" title and flag; reset calls it so the title matches the
			 * raised warehouse.
			 */
			private void resetTitle()
			{
				showHide = true;
				titlePlay.setSprite(hide);
			}
			
			public ButtonHide()
			{
				this.setTransform(false);
				mainSprite = new SpriteActor(atlas.createSprite("buttonStart"));
				mainSprite.setAnchorPoint(0.5f, 0.5f);
				addActor(mainSprite);
				
				show = atlas.createSprite("titleShow");
				hide = atlas.createSprite("titleHide");
				titlePlay = new SpriteActor(hide);
				titlePlay.setAnchorPoint(0.5f, 0.5f);
				addActor(titlePlay);
				
				SpriteActor listenerActor = new SpriteActor();
				listenerActor.setAnchorPoint(0.5f, 0.5f);
				listenerActor.setSize(mainSprite.getWidth(), mainSprite.getHeight());
				listenerActor.addListener(new ClickListener(){

					@Override
					public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
						if(pointer > 0)
						{
							return false;
						}
						mainSprite.setRotation(180);
						return super.touchDown(event, x, y, pointer, button);
					}

					@Override
					public void clicked(InputEvent event, float x, float y) {
						mainSprite.setRotation(0);
						wareHouse.goDownAndUp();
						// The title alternates on every click, in step with the toggle done by
						// goDownAndUp.
						if(showHide)
						{
							titlePlay.setSprite(show);
							showHide = false;
						}else{
							titlePlay.setSprite(hide);
							showHide = true;
						}
						DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_SMALL);
					}

					@Override
					public void exit(InputEvent event, float x, float y,
							int pointer, Actor toActor) {
						mainSprite.setRotation(0);
					}


				});
				listenerActor.addSize(30, 30);
				addActor(listenerActor);
				
			}
			
		}
		
		//class
		public class ButtonRemove extends Group{	

			private SpriteActor mainSprite;
			
			public ButtonRemove()
			{
				this.setTransform(false);
				mainSprite = new SpriteActor(atlas.createSprite("buttonRemove", 0));
				mainSprite.setAnchorPoint(0.5f, 0.5f);
				addActor(mainSprite);
				
				SpriteActor titleRemove1 = new SpriteActor(atlas.createSprite("titleRemove"));
				titleRemove1.setAnchorPoint(0.5f, 0.5f);
				titleRemove1.setPosition(0, -12);
				addActor(titleRemove1);
				
				SpriteActor titleRemove2 = new SpriteActor(atlas.createSprite("buttonRemove", 1));
				titleRemove2.setAnchorPoint(0.5f, 0.5f);
				titleRemove2.setPosition(0, 8);
				addActor(titleRemove2);
				
				SpriteActor listenerActor = new SpriteActor();
				listenerActor.setAnchorPoint(0.5f, 0.5f);
				listenerActor.setSize(mainSprite.getWidth(), mainSprite.getHeight());
				listenerActor.addListener(new ClickListener(){

					@Override
					public boolean touchDown (InputEvent event, float x, float y, int pointer, int button) {
						if(pointer > 0)
						{
							return false;
						}
						mainSprite.setRotation(180);
						return super.touchDown(event, x, y, pointer, button);
					}


					@Override
					public void clicked(InputEvent event, float x, float y) {
						mainSprite.setRotation(0);
						doRemove();
					}



					@Override
					public void exit(InputEvent event, float x, float y,
							int pointer, Actor toActor) {
						mainSprite.setRotation(0);
					}
					
				});
				listenerActor.addSize(30, 30);
				addActor(listenerActor);
				
			}
			
		}
		
		//class
		public class ItemShow extends Group{
			
			/**
			 * Full size of an item cell centred on its origin; hit uses the half sizes 61 and 42.
			 */
			public static final float w = 122, h = 84;
			
			private NumberLabel number;
			private DataItem dataItem;
			private ActorGestureListener listener = new ActorGestureListener(1, .4f, .2f, .15f){
				
				private Property property;
				private Vector2 vec = new Vector2();
				private float orgX, orgY;

				@Override
				public void touchDown(InputEvent event, float x, float y,
						int pointer, int button) {
					
					if(pointer > 0)
					{
						return;
					}
					// With no stock the press is ignored and property stays null, so pan and
					// touchUp do nothing.
					if(dataItem.getAmount() < 1)
					{
						return;
					}
					
					property = getProperty(dataItem);
					property.setData(dataItem);
					// The amount is taken at pickup, and a rejected drop in touchUp gives it back.
					dataItem.reduceAmount();
					orgX = x;
					orgY = y;
					vec.set(x, y);
					ItemShow.this.localToStageCoordinates(vec);
					addProperty(property, vec);
					wareHouse.goDown();
					chosen.chose(null);
				}

				@Override
				public void pan(InputEvent event, float x, float y, float deltaX,
						float deltaY) {					
					if(property != null)
					{
						// compensate for the warehouse having slid down since touch down
						float wY = 6 - wareHouse.getY();
						// Example: with the warehouse at y -100, wY is 106. Local touch y grows by
						// that much as the cell moves down, so subtracting it keeps the property
						// under the finger.
						property.setStageXY(x - orgX + vec.x, y - orgY + vec.y - wY);
						
						property.updateBase(parent.tierItembase);
					}					
				}

				@Override
				public void touchUp(InputEvent event, float x, float y,
						int pointer, int button) {
					if(pointer > 0)
					{
						return;
					}
					if(property != null)
					{
						// Either branch ends the drag by clearing property and raising the
						// warehouse.
						boolean can = property.put();
						if(!can)
						{
							dataItem.increaseAmount();
							property.setDeaded();
							DataSoundManager.getData().playSound(DataSoundManager.SOUND_BUTTON_FORBID);							
						}else{
							//part of help
							parent.help.setNextLevel(18);
							chosen.chose(property);
							DataSoundManager.getData().playSound(DataSoundManager.SOUND_EQUIP);
						}
						property = null;
						wareHouse.goUp();
					}
					
				}
				
			};
			
			public ItemShow(DataItem i)
			{
				this.setTransform(false);
				dataItem = i;
				
				SpriteActor itemBg = new SpriteActor(atlas.createSprite("itemPlace", 0));
				itemBg.setAnchorPoint(0.5f, 0.5f);
				itemBg.setScale(61, 42);
				addActor(itemBg);
				
				//under
				SpriteActor[] itemBgs = new SpriteActor[4];
				for(int x = 0; x < 4; x ++)
				{
					itemBgs[x] = new SpriteActor(atlas.createSprite("itemUnder"));
					itemBgs[x].setPosition(0, -22.800001f);
					this.addActor(itemBgs[x]);
				}
				// The four under-plate copies are anchored at different corners of one shared
				// point and mirrored, forming a symmetric plate.
				itemBgs[0].setAnchorPoint(1, 0);
				itemBgs[1].setAnchorPoint(0, 0);
				itemBgs[1].setFlip(true, false);
				itemBgs[2].setAnchorPoint(1, 1);
				itemBgs[2].setFlip(false, true);
				itemBgs[3].setAnchorPoint(0, 1);
				itemBgs[3].setFlip(true, true);
				
				SpriteActor item = new SpriteActor(atlas.createSprite("item", dataItem.getId()));
				item.setAnchorPoint(0.491f, 0.491f);
				addActor(item);
				
				SpriteActor[] itemBgd = new SpriteActor[4];
				for(int x = 0; x < itemBgd.length; x ++)
				{
					itemBgd[x] = new SpriteActor(atlas.createSprite("itemPlace", 2));
					addActor(itemBgd[x]);
				}
				// The four border strips trace the cell edges at x plus or minus 61 and y plus or
				// minus 42. The top and bottom strips stretch across width w, the left and right
				// across height h.
				itemBgd[0].setPosition(-61, 42);
				itemBgd[0].setScaleX(w);
				itemBgd[1].setPosition(-61, -42);
				itemBgd[1].setScaleX(w);
				itemBgd[2].setPosition(-61, -42);
				itemBgd[2].setScaleY(h);
				itemBgd[3].setPosition(61, -42);
				itemBgd[3].setScaleY(h);
				
				// Digit sprites are indexed by their value so NumberLabel can look up each digit.
				Sprite[] numberSprites = new Sprite[10];
				for(int x = 0; x < 10; x ++)
				{
					numberSprites[x] = atlas.createSprite("number", x);
				}
				number = new NumberLabel(numberSprites, 16, 4);
				number.setScale(0.8f);
				number.setPosition(58, -42 + 5);
				number.setNumber(dataItem.getAmount());
				addActor(number);
				
				this.addListener(listener);
				
			}

			/**
			 * Any point inside the cell returns the group itself and anything outside returns
			 * null. Children never receive touches, and the group's listener handles them all
			 * whatever touchable is.
			 */
			@Override
			public Actor hit(float x, float y, boolean touchable) {
				if(x > -61 && x < 61 && y > -42 && y < 42)
				{
					return this;
				}
				return null;
			}

			@Override
			public void act(float delta) {
				// The count is refreshed every frame, so reductions and refunds from drags show at
				// once.
				number.setNumber(dataItem.getAmount());
				super.act(delta);
			}
			
			
		}
	
	}

	
}
