/*
 * Shows an integer as a row of digit sprites, where pictures[d] is the sprite for digit d. A fixed
 * pool of size SpriteActors is filled from the rightmost slot, so values must be non-negative for
 * num % 10 to be a valid index. updateNumber picks the sprites, places the used slots by align
 * with spacing dis, and hides the unused leading slots. addToNum sets up a count from the current
 * value to a target over a duration, and act() advances it each frame through setNumber.
 */
package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.scenes.scene2d.Group;

public class NumberLabel extends Group {
	private SpriteActor[] numbers;
	private final Sprite[] pictures;
	private int number;
	// 8: left-aligned, 16: right-aligned, anything else: centred
	private int align;
	private int size;
	private float dis;
	private boolean showZero;
	private int maxValue;
	private float scale = 1;
	
	private int sourceNum;
	private int targetNum;
	private float totalTime;
	private float nowTime;
	
	public NumberLabel(Sprite[] pictures) {
	    // Defaults: align 1 (centred), 3 slots, and spacing equal to the width of pictures[0].
	    this(pictures, 1, 3, pictures[0].getWidth());
	}
	
	public NumberLabel(Sprite[] pictures, int align) {
        this(pictures, align, 3, pictures[0].getWidth());
    }

    public NumberLabel(Sprite[] pictures, int align, int size) {
        this(pictures, align, size, pictures[0].getWidth());
    }
    
	public NumberLabel(Sprite[] pictures, int align, int size, float dis) {
	    this(pictures, align, size, dis, false);
	}
	
	public NumberLabel(Sprite[] pictures, int align, int size, boolean zero) {
        this(pictures, align, size, pictures[0].getWidth(), zero);
    }
	
	public NumberLabel(Sprite[] pictures, int align, int size, float dis, boolean zero) {
		this.pictures = pictures;
		this.align = align;
		this.size = size;
		this.dis = dis;
		this.showZero = zero;
		
		setTransform(false);
		numbers = new SpriteActor[size];
		
		for (int i = 0; i < size; i++) {
			numbers[i] = new SpriteActor(pictures[0]);
			addActor(numbers[i]);
		}
		
		// Starting at -1 makes the first setNumber, even with 0, differ from the current value and
		// lay out the digits.
		number = -1;
		// Largest value that fits: size=3 gives 999. Larger values are clamped to it.
		maxValue = (int) Math.pow(10, size) - 1;
	}
	
	public void setNumber(int n) {
		if (n != number) {
		    // The comparison uses the value before clamping. With size 3, setNumber(1500) stores
		    // 999, and a repeated 1500 runs updateNumber again.
		    number = n > maxValue ? maxValue : n;
			updateNumber();
		}
	}
	
	public int getNumber() {
		return number;
	}
	
	public void setScale(float s) {
	    // The spacing is multiplied on every call, so setScale(2) twice gives 4x spacing but 2x
	    // digits. New positions apply only at the next updateNumber.
	    dis *= s;
	    
	    for (int i = 0; i < size; i++)
	        numbers[i].setScale(s);
	    
	    scale = s;
	}
	
	public void setColor(Color c) {
	    super.setColor(c);
	    
	    for (int i = 0; i < size; i++)
	        numbers[i].setColor(c);
	}
	
	@Override
    public float getHeight() {
	    return pictures[0].getHeight() * scale;
	}
	
	public float getNowWidth() {
	    // The digit count times the width of pictures[0], ignoring dis and scale. For example, 345
	    // gives 3 widths, while 0 and the unset -1 give 1.
	    return number < 10 ? pictures[0].getWidth() : (number < 100 ? pictures[0].getWidth() * 2 : (number < 1000 ? pictures[0].getWidth() * 3 : pictures[0].getWidth() * ((int) (Math.log10(number) + 1))));
	}
	
	private void updateNumber() {
		int num = number;
		int i1 = size - 1;
		
		// Writes digits from right to left. With size 3 and the value 42, slot 2 gets 2, slot 1
		// gets 4, and the loop breaks with i1 = 1, the first used slot. For 0, slot 2 shows 0 and
		// i1 = 2.
		while (i1 >= 0) {
			numbers[i1].setSprite(pictures[num % 10]);
			num /= 10;
			
			if (num == 0)
				break;
			
			i1--;
		}
		
		// Fills the leading slots with 0 and marks every slot used, e.g. 42 shows as 042.
		if (showZero) {
		    for (int i = 0; i < i1; i++)
	            numbers[i].setSprite(pictures[0]);
		    
		    i1 = 0;
		}
		
		// Align 8 starts at x 0 going right: with dis 20 and i1 = 1, the slots sit at 0 and 20.
		// Align 16 puts the last slot at -dis: slot 2 at -20, slot 1 at -40. Centred starts at
		// -dis*count/2: two digits sit at -20 and 0.
		if (align == 8) {
			for (int i = i1; i < size; i++) {
				numbers[i].setPosition(dis * (i - i1), 0);
			}
		} else if (align == 16) {
			for (int i = i1; i < size; i++) {
				numbers[i].setPosition(-dis * (size - i), 0);
			}
		} else {
			float sx = -dis * (size - i1) / 2;
			
			for (int i = i1; i < size; i++) {
	            numbers[i].setPosition(sx + dis * (i - i1), 0);
	        }
		}
		
		for (int i = 0; i < i1; i++) {
			numbers[i].setVisible(false);
		}
		
		for (int i = i1; i < size; i++) {
            numbers[i].setVisible(true);
        }
	}
	
	/**
	 * Counts from the value shown now, which is -1 if none was set yet. Nothing animates unless tm
	 * > 0.
	 */
	public void addToNum(int tn, float tm) {
	    sourceNum = number;
	    targetNum = tn;
	    totalTime = tm;
	    nowTime   = 0;
	}
	
	/**
	 * Leaves the label on whatever intermediate value it last showed.
	 */
	public void stop() {
	    totalTime = 0;
	    nowTime   = 0;
	}
	
	@Override
	public void act(float delta) {
	    if (nowTime < totalTime) {
	        nowTime += delta;
	        
	        if (nowTime > totalTime)
	            nowTime = totalTime;
	        
	        // Linear and truncated toward zero: from 0 to 100 over 2 s, it shows 25 at 0.5 s. The
	        // clamped nowTime makes the last frame land exactly on the target, which setNumber
	        // still caps at maxValue.
	        setNumber((int) (nowTime / totalTime * (targetNum - sourceNum) + sourceNum));
	    }
	    
	    super.act(delta);
	}
}
