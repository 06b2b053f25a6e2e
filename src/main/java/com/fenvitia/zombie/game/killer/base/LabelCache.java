/*
 * An Actor that collects CachedLabels queued during a frame and draws them all, in queue order,
 * when it draws itself; it then empties the list. Labels queued after this actor has drawn stay in
 * the list until its next draw.
 */
package com.fenvitia.zombie.game.killer.base;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;

public class LabelCache extends Actor {
    private Array<CachedLabel> labels = new Array();

    public void addLabel(CachedLabel label) {
        labels.add(label);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        for (int n = labels.size, i = 0; i < n; i++) {
            labels.get(i).realDraw(batch, parentAlpha);
        }

        // Clearing after drawing means each queued label is drawn once per queueing.
        labels.clear();
    }
}
