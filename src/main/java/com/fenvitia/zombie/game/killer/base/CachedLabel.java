/*
 * A Label that draws later. draw() only records the current position and parent alpha and queues
 * the label on its LabelCache. The cache later calls realDraw(), which moves the label to the
 * recorded position, draws it with the recorded alpha (its own parentAlpha argument is unused) and
 * restores the position it had at that time.
 */
package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

public class CachedLabel extends Label {
    private float drawX, drawY;
    private float drawAlpha;
    private float orgX, orgY;
    private LabelCache renderCache;
    
    public CachedLabel(CharSequence text, LabelStyle style, LabelCache cache) {
        super(text, style);
        this.renderCache = cache;
    }
    
    @Override
    public void draw(Batch batch, float parentAlpha) {
        drawX = getX();
        drawY = getY();
        drawAlpha = parentAlpha;

        renderCache.addLabel(this);
    }
    
    public void realDraw(Batch batch, float parentAlpha) {
        orgX = getX();
        orgY = getY();

        setPosition(drawX, drawY);
        super.draw(batch, drawAlpha);
        setPosition(orgX, orgY);
    }
}
