/*
 * Represents a placeable level item covering gridNumber base cells (one by default, at most
 * three). updateBase asks a TierItemBase which cells lie under the item, highlights them with set
 * and clears the previous ones with unset. put then fixes those cells to the item and centres it
 * on them. cancel, cancelput, unput and setDeadAndRemoveBase release the cells again. preBases
 * holds the current cells, while nowBases is scratch space for each query.
 */
package com.fenvitia.zombie.game.killer.actors.property;

import com.fenvitia.zombie.game.killer.actors.BaseLevelActor;
import com.fenvitia.zombie.game.killer.data.DataItem;
import com.fenvitia.zombie.game.killer.data.DataSoundManager;
import com.fenvitia.zombie.game.killer.play.TierItemBase;

public class Property extends BaseLevelActor {
    private DataItem dataItem;
    public int gridNumber;
    /**
     * Both arrays have three slots, so gridNumber must not exceed 3 or the loops index past the
     * end.
     */
    private TierItemBase.ItemBase[] preBases = new TierItemBase.ItemBase[3];
    private TierItemBase.ItemBase[] nowBases = new TierItemBase.ItemBase[3];
    private boolean used = false;

    public Property() {
        super();
        initGridNum();
    }

    @Override
    protected void initPool() {

    }

    protected void initGridNum() {
        gridNumber = 1;
    }

    public void setData(DataItem data) {
        this.dataItem = data;
    }

    public DataItem getData() {
        return dataItem;
    }

    public void setStageXY(float stageX, float stageY) {
        this.nodeX = stageX;
        this.nodeY = stageY;
        this.worldY = -world.vptHeight;
        reverseTransform();
    }

    public void updateBase(TierItemBase tierBase) {
        // Cells are handled only when getBase returns true.
        if (tierBase.getBase(this, nowBases)) {
            boolean sameBase = true;
            int i;
            // Compares cells by identity: if none changed, no highlight work and no sound happen.
            for (i=0; i<gridNumber; i++) {
                if (preBases[i] != nowBases[i]) {
                    sameBase = false;
                    break;
                }
            }
            if (!sameBase) {
                for (i=0; i<gridNumber; i++) {
                    if (preBases[i] != null) {
                        preBases[i].unset();
                    }
                }
                for (i=0; i<gridNumber; i++) {
                    if (nowBases[i] != null) {
                        nowBases[i].set();
                    }
                }
                // Moves the query result into preBases and nulls nowBases, so the next query
                // starts empty.
                for (i=0; i<gridNumber; i++) {
                    preBases[i] = nowBases[i];
                    nowBases[i] = null;
                }
                DataSoundManager.getData().playSound(DataSoundManager.SOUND_PUT_ITEM);
            }
            return;
        }
    }

    public boolean put() {
        // Placement fails if any cell is missing; if any cell is already fixed, the hover is also
        // cancelled.
        for (int i=0; i<gridNumber; i++) {
            if (preBases[i] == null) {
                return false;
            } else if (preBases[i].getFixed()) {
                cancel();
                return false;
            }
        }

        // Centres the item between the first cell's left edge and the last cell's right edge, e.g.
        // left 0 and right 60 give 30; depth uses only the first cell.
        worldX = (preBases[0].left+preBases[gridNumber-1].right)/2;
        worldZ = (preBases[0].down+preBases[0].up)/2;
        for (int i=0; i<gridNumber; i++) {
            preBases[i].setFixed(this);
            preBases[i].unset();
        }
        return true;
    }

    public void cancelput() {
        for (int i=0; i<gridNumber; i++) {
            preBases[i].setUnfixed();
        }
    }

    public void unput() {
        for (int i=0; i<gridNumber; i++) {
            preBases[i].setUnfixed();
        }
        super.setDeaded();
    }
    
    /**
     * Expects every used slot of preBases to be non-null.
     */
    public void cancel() {
        for (int i=0; i<gridNumber; i++) {
            preBases[i].unset();
            preBases[i] = null;
        }
    }

    public TierItemBase.ItemBase[] getBases() {
        return preBases;
    }

    public boolean getUsed() {
        return used;
    }

    public void setUsed() {
        used = true;
    }

    public void setDeadAndRemoveBase() {
        if (preBases[0]!=null) {
            preBases[0].unChosenAll();
        }
        // Releases only non-null cells before marking the item dead.
        for (int i=0; i<gridNumber; i++) {
            if (preBases[i] != null) {
                preBases[i].setUnfixed();
            }
        }
        super.setDeaded();
    }
}
