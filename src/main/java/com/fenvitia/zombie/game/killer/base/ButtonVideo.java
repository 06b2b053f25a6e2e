/*
 * A rewarded-video button for one reward type: 0 pays 400 money, 1 pays one gem, and 2 grants a
 * free spin. Each frame, act() polls Doodle for whether a video can play and switches between the
 * active and inactive sprite of the type; only the active state has a pulsing scale. After a press
 * starts a video, act() polls for the result. A result of 2 pays the reward, notifies the dialog
 * interface, logs success through Doodle.flurry and calls reset(); any other positive result logs
 * failure. reset() re-checks profile limits, which can turn a gem button into a money button or
 * hide a spin button.
 */
package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.fenvitia.zombie.game.killer.Doodle;
import com.fenvitia.zombie.game.killer.data.DataProfile;
import com.fenvitia.zombie.game.killer.interfaces.InterfaceVideoDialog;

import java.util.HashMap;

public class ButtonVideo extends Group {
    private SpriteActor background;
    private InterfaceVideoDialog videoDialog;
    private Sprite buttonVideoMoney;
    private Sprite buttonVideoMoneyUn;
    private Sprite buttonVideoGem;
    private Sprite buttonVideoGemUn;
    private Sprite buttonVideoSpin;
    private Sprite buttonVideoSpinUn;
    private Label number;
    private boolean active;
    private int rewardValue;
    /**
     * 0 money, 1 gem, 2 spin; reset() may change it from 1 to 0.
     */
    private int rewardType;
    /**
     * Set when a video is started; act() polls Doodle.videoPlayResult() only while it is true.
     */
    private boolean playing;
    private BitmapFont font16;
    private Label.LabelStyle style16_white, style16_grey;
    
    public ButtonVideo(InterfaceVideoDialog vd, TextureAtlas atlas2, TextureAtlas atlas, int rt) {
        videoDialog = vd;
        rewardType = rt;
        
        // Each reward type uses frame 0 of its region as the active look and frame 1 as the
        // inactive look.
        buttonVideoMoney = atlas.createSprite("buttonVideoMoney", 0);
        buttonVideoMoneyUn = atlas.createSprite("buttonVideoMoney", 1);
        buttonVideoGem = atlas.createSprite("buttonVideoGem", 0);
        buttonVideoGemUn = atlas.createSprite("buttonVideoGem", 1);
        buttonVideoSpin = atlas.createSprite("buttonVideoSpin", 0);
        buttonVideoSpinUn = atlas.createSprite("buttonVideoSpin", 1);
        
        background = new SpriteActor(buttonVideoMoneyUn);
        background.setAnchorPoint(0.5f, 0.5f);
        background.addSize(10, 5);
        // Returning true keeps the touch, and the press acts on touch down rather than release.
        background.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                pressButton();
                return true;
            }
        });
        addActor(background);
        
        font16 = AnimationCache.getCache().font_1_16;
        style16_white = new Label.LabelStyle(font16, Color.WHITE);
        style16_grey = new Label.LabelStyle(font16, Color.GRAY);
        
        // reset() replaces this text for types 0 and 1 and hides the label for type 2.
        number = new Label("+999", style16_white);
        number.setPosition(-18, -20);
        number.setTouchable(Touchable.disabled);
        addActor(number);
        
        // Must come after the label and the styles exist, because reset() sets the label text and
        // setActive sets its style.
        reset();
    }
    
    @Override
    public void act(float delta) {
        super.act(delta);

        // setActive is called only when playability changes, since it clears actions and restarts
        // the pulse.
        if (active && !Doodle.isVideoPlayable()) {
            setActive(false);
        } else if (!active && Doodle.isVideoPlayable()) {
            setActive(true);
        }
        
        if (playing) {
            // A value of 0 or less means no result yet, so polling continues. 2 is success, and
            // any other positive value is failure. Clearing playing afterwards makes each result
            // handled once.
            int res = Doodle.videoPlayResult();
            if (res > 0) {
                if (res == 2) {
                    playSuccess();
                } else {
                    playFail();
                }

                playing = false;
            }
        }
    }

    private void reset() {
        // A gem button whose profile refuses more gem videos falls back to money. A spin button in
        // the same case is hidden whole and keeps type 2.
        if (rewardType == 1) {
            if (!DataProfile.getProfile().canVideoGem()) {
                rewardType = 0;
            }
        } else if (rewardType == 2) {
            if (!DataProfile.getProfile().canVideoSpin()) {
                setVisible(false);
            }
        }
        
        // Type 2 shows no amount, so its rewardValue is never set here.
        number.setVisible(rewardType != 2);
        
        if (rewardType == 0) {
            rewardValue = 400;
            number.setText("+400");
        } else if (rewardType == 1) {
            rewardValue = 1;
            number.setText("+  1");
        }
        
        // setActive is applied even when the state is unchanged, so the sprite matches a type that
        // reset() may have just changed.
        active = Doodle.isVideoPlayable();
        setActive(active);
    }
    
    private void setActive(boolean active) {
        this.active = active;
        
        if (rewardType == 0) {
            background.setSprite(active ? buttonVideoMoney : buttonVideoMoneyUn);
        } else if (rewardType == 1) {
            background.setSprite(active ? buttonVideoGem : buttonVideoGemUn);
        } else if (rewardType == 2) {
            background.setSprite(active ? buttonVideoSpin : buttonVideoSpinUn);
        }
        
        number.setStyle(active ? style16_white : style16_grey);
        
        // Dropping the old actions stops a second pulse from stacking on the first.
        clearActions();
        
        if (active) {
            // Scales to 0.9 over 1 s and back to 1 over 1 s, forever. The inactive branch restores
            // scale 1, because clearing can stop the pulse midway.
            addAction(Actions.repeat(-1, Actions.sequence(Actions.scaleTo(0.9f, 0.9f, 1), Actions.scaleTo(1, 1, 1))));
        } else {
            setScale(1, 1);
        }
    }
    
    private void pressButton() {
        // Checks playability again at press time instead of relying on the cached active flag.
        if (Doodle.isVideoPlayable()) {
            Doodle.playVideo();
            playing = true;
        } else {
            if (videoDialog != null) videoDialog.videoUnActive();
        }
    }

    /**
     * Order: pay and save, record the video use in the profile (gem and spin only), notify the
     * dialog, log, then reset() so the button reflects the new limits.
     */
    private void playSuccess() {
        if (rewardType == 0) {
            DataProfile.getProfile().increaseAndSaveMoney(rewardValue);
            videoDialog.videoRewardMoney();
            HashMap<String, String> flurryMap = new HashMap<String, String>();
            flurryMap.put("free bucks", "Success");
            Doodle.flurry("video ads", flurryMap);
        } else if (rewardType == 1) {
            DataProfile.getProfile().increaseAndSaveGem(rewardValue);
            DataProfile.getProfile().playVideoGem();
            videoDialog.videoRewardGem();
            HashMap<String, String> flurryMap = new HashMap<String, String>();
            flurryMap.put("free Gems", "Success");
            Doodle.flurry("video ads", flurryMap);
        } else if (rewardType == 2) {
            DataProfile.getProfile().addFreeSpin();
            DataProfile.getProfile().playVideoSpin();
            videoDialog.videoRewardSpin();
            HashMap<String, String> flurryMap = new HashMap<String, String>();
            flurryMap.put("lottery", "Success");
            Doodle.flurry("video ads", flurryMap);
        }
        
        reset();
    }
    
    private void playFail() {
        if (rewardType == 0) {
            HashMap<String, String> flurryMap = new HashMap<String, String>();
            flurryMap.put("free bucks", "Fail");
            Doodle.flurry("video ads", flurryMap);
        } else if (rewardType == 1) {
            HashMap<String, String> flurryMap = new HashMap<String, String>();
            flurryMap.put("free Gems", "Fail");
            Doodle.flurry("video ads", flurryMap);
        } else if (rewardType == 2) {
            HashMap<String, String> flurryMap = new HashMap<String, String>();
            flurryMap.put("lottery", "Fail");
            Doodle.flurry("video ads", flurryMap);
        }
    }
}
