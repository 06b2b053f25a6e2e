/*
 * Builds a floor grid of selectable cells for every world of the current stage and draws each cell
 * as a projected quad with an outline. Each cell stores its world-space edges, from which
 * transform projects four screen corners and thin border strips. The two getBase methods map a
 * world X and Z back to grid indices. ItemBase tracks whether a Property occupies it and switches
 * between green and red fills. The chosenAll and unChosenAll methods run or stop a pulsing
 * highlight on all bases of a property.
 */
package com.fenvitia.zombie.game.killer.play;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.fenvitia.zombie.game.killer.actors.property.Property;
import com.fenvitia.zombie.game.killer.base.MyUtil;
import com.fenvitia.zombie.game.killer.data.DataUI;
import com.fenvitia.zombie.game.killer.data.ResourceValue;
import com.fenvitia.zombie.game.killer.director.Director;

public class TierItemBase extends Group {
    public static final int ITEM_WIDTH = 280;
    public static final int ITEM_HEIGHT= 350;

    private TextureAtlas atlas;
    private ItemBase[][][] itemBases;
    private float lowestY;

    public TierItemBase() {
        // Must run before initBases, because each ItemBase creates its sprites from atlas as it is
        // constructed.
        initAtlas();
        initBases();
    }

    private void initAtlas() {
        AssetManager man = Director.getAssetManager();
        atlas = man.get("other.pack", TextureAtlas.class);
    }

    private void initBases() {
        int id = DataUI.getInstance().getCurLevel().stageId;
        ResourceValue.Stage s = ResourceValue.stages[id];
        itemBases = new ItemBase[s.worlds.length][][];

        for(int i = 0, n = s.worlds.length; i < n; ++i) {
            ResourceValue.A3DWorld w = s.worlds[i];
            initAWorld(w, i);
        }

        // Records the smallest projected Y of each world's first cell near-left corner; every
        // world must have at least one row and one column, or the index below throws.
        lowestY = 5000;
        for(int i = 0, n = s.worlds.length; i < n; ++i) {
            float y = itemBases[i][0][0].ys[0];
            if(y < lowestY) {
                lowestY = y;
            }
        }
    }

    private void initAWorld(ResourceValue.A3DWorld w, int i) {
        // Rows fill the depth between minDis + maxDis/10 and maxDis, truncated. With minDis 500
        // and maxDis 2000 this is (2000 - 500 - 200) / 350 = 3 rows.
        int sy = (int)(w.maxDis - w.minDis - w.maxDis/10) / ITEM_HEIGHT;
        // Rounds the width up to whole cells: a width of 1000 gives (1000 + 279) / 280 = 4
        // columns.
        int sx = (int)(w.width + ITEM_WIDTH - 1) / ITEM_WIDTH;

        itemBases[i] = new ItemBase[sy][];

        for(int j = 0; j < sy; ++j) {
            itemBases[i][j] = new ItemBase[sx];

            for(int k = 0; k < sx; ++k) {
                ItemBase ib = itemBases[i][j][k] = new ItemBase();
                // Rows start a tenth of maxDis beyond minDis; in the example above, down is 700,
                // 1050 and 1400.
                ib.down= (int)(w.minDis + w.maxDis/10) + j * ITEM_HEIGHT;
                ib.up  = ib.down + ITEM_HEIGHT;
                // Centres the columns on world X 0: with 4 columns, left is -560, -280, 0 and 280.
                ib.left= - sx * ITEM_WIDTH / 2 + k * ITEM_WIDTH;
                ib.right=  ib.left + ITEM_WIDTH;
                ib.world = w;
                addBase(ib);
            }
        }
    }

    private void addBase(ItemBase b) {
        b.transform();
        addActor(b);
    }

    public boolean getBase(Property p, ItemBase[] res) {
        boolean b = false;
        int id = p.getWorldId();
        // Finds the row by distance from the first row's near edge; floor makes positions in front
        // of it -1, so they are rejected.
        int by = (int)Math.floor((p.getWorldZ() - itemBases[id][0][0].down) / ITEM_HEIGHT);
        if(by < 0 || by >= itemBases[id].length) {
            return b;
        }

        int bx = (int)Math.floor((p.getWorldX() - itemBases[id][by][0].left) / ITEM_WIDTH);
        if(bx < 0 || bx >= itemBases[id][by].length) {
            return b;
        }

        // When false is returned, res is not written at all; res must have room for as many cells
        // as gridNumber needs.
        if(p.gridNumber == 1) {
            res[0] = itemBases[id][by][bx];
        } else if(p.gridNumber == 2) {
            float left = p.getWorldX() - itemBases[id][by][0].left;
            // The offset inside the cell is under half a cell width (140), so the pair starts one
            // cell to the left. The shared edge is then the cell boundary nearest the X position.
            // For an offset of 300, 300 - 280 = 20, so cells 0 and 1 are used.
            if(left - (int)(left / ITEM_WIDTH) * ITEM_WIDTH < 140) {
                bx--;
            }

            if(bx < 0 || bx >= itemBases[id][by].length-1) {
                return b;
            }

            res[0] = itemBases[id][by][bx];
            res[1] = itemBases[id][by][bx+1];
        } else {
            // Any other gridNumber takes three cells centred on bx, so bx needs a neighbour on
            // each side.
            if(bx < 1 || bx >= itemBases[id][by].length-1) {
                return b;
            }

            res[0] = itemBases[id][by][bx-1];
            res[1] = itemBases[id][by][bx];
            res[2] = itemBases[id][by][bx+1];
        }

        b = true;
        return b;
    }

    /**
     * Same row and column lookup as above for a single cell, returning null when the point falls
     * outside the world's grid.
     */
    public ItemBase getBase(int id, float x, float z) {
        ItemBase b = null;
        int by = (int)Math.floor((z - itemBases[id][0][0].down) / ITEM_HEIGHT);
        if(by < 0 || by >= itemBases[id].length) {
            return b;
        }

        int bx = (int)Math.floor((x - itemBases[id][by][0].left) / ITEM_WIDTH);
        if(bx < 0 || bx >= itemBases[id][by].length) {
            return b;
        }

        b = itemBases[id][by][bx];
        return b;
    }

    public float getLowest() {
        return lowestY;
    }

    public class ItemBase extends Actor {
        public  int  down, up;
        public  int  left, right;

        private Property property;

        public  ResourceValue.A3DWorld world;
        public  float[] xs        = new float[4];
        public  float[] ys        = new float[4];

        public  float[][] xborder = new float[4][];
        public  float[][] yborder = new float[4][];

        private Sprite[] borderGreen = new Sprite[4];
        private Sprite[] borderRed   = new Sprite[4];
        /**
         * Uses the outer instance's atlas, so it needs an ItemBase built from a TierItemBase whose
         * atlas is loaded.
         */
        private Sprite   rectGreen   = atlas.createSprite("green", 0);
        private Sprite   rectRed     = atlas.createSprite("red", 0);
        private Sprite    curRect;
        private Sprite[] curBorder;

        public ItemBase() {
            for(int i = 0; i < 4; ++i) {
                borderGreen[i] = atlas.createSprite("green", 1);
                borderRed[i]   = atlas.createSprite("red", 1);
            }

            for(int i = 0; i < 4; ++i) {
                xborder[i] = new float[4];
                yborder[i] = new float[4];
            }

            curRect   = null;
            curBorder = borderGreen;
            // Half alpha is the resting transparency that draw passes to the fill and that
            // unChosenAll restores.
            getColor().a = 0.5f;
        }

        /**
         * A free cell shows green and a cell holding a property shows red.
         */
        public void set() {
            if(property == null) {
                curRect = rectGreen;
            } else {
                curRect = rectRed;
            }
        }

        public void unset() {
            curRect = null;
        }

        public void chose() {
            curRect = rectGreen;
        }

        /**
         * Property must be set. Every non-null base of the property is marked green and pulses its
         * alpha between 0.2 and 0.5, 0.4 seconds each way, repeating forever.
         */
        public void chosenAll() {
            ItemBase[] ib = property.getBases();
            for(int i = 0; i < ib.length; ++i) {
                if(ib[i] != null) {
                    ib[i].chose();
                    ib[i].addAction(Actions.repeat(-1,
                            Actions.sequence(
                                    Actions.alpha(0.2f, 0.4f),
                                    Actions.alpha(0.5f, 0.4f)
                            )
                    ));
                }
            }
        }

        public void unChosenAll() {
            if(property != null){
                ItemBase[] ib = property.getBases();
                for(int i = 0; i < ib.length; ++i) {
                    if(ib[i] != null) {
                        // clearActions removes every action on the cell, not only the pulse
                        // started by chosenAll.
                        ib[i].clearActions();
                        ib[i].getColor().a = 0.5f;
                        ib[i].unset();
                    }
                }
            }
        }

        public void setFixed(Property p) {
            property = p;
        }

        public void setUnfixed() {
            property = null;
        }

        public boolean getFixed() {
            return property != null;
        }

        public Property getProperty() {
            return property;
        }

        /**
         * Corners go in the order near-left, far-left, far-right, near-right. getBorders reads
         * them in this order, so it must run after all four are projected.
         */
        public void transform() {
            from3Dto2D(0, left, down);
            from3Dto2D(1, left, up);
            from3Dto2D(2, right, up);
            from3Dto2D(3, right, down);

            getBorders();
            from2DtoPic();
        }

        private void from3Dto2D(int i, float worldX, float worldZ) {
            float worldY = -world.vptHeight;
            // Perspective scale is 1 at minDis and shrinks with depth, pulling farther points
            // toward the world's x and y origin.
            float p = world.minDis/worldZ;

            xs[i] = p * worldX + world.x;
            ys[i] = p * worldY + world.y;
        }

        private void getBorders() {
            // Each border is a strip 2 units wide around the edge from corner i to corner i+1.
            // Edges 0 and 2 are widened in X, and edges 1 and 3 in Y.
            xborder[0][0]= xs[0]-1;
            yborder[0][0]= ys[0];
            xborder[0][1]= xs[1]-1;
            yborder[0][1]= ys[1];
            xborder[0][2]= xs[1]+1;
            yborder[0][2]= ys[1];
            xborder[0][3]= xs[0]+1;
            yborder[0][3]= ys[0];

            xborder[1][0]= xs[1];
            yborder[1][0]= ys[1]+1;
            xborder[1][1]= xs[2];
            yborder[1][1]= ys[2]+1;
            xborder[1][2]= xs[2];
            yborder[1][2]= ys[2]-1;
            xborder[1][3]= xs[1];
            yborder[1][3]= ys[1]-1;

            xborder[2][0]= xs[2]+1;
            yborder[2][0]= ys[2];
            xborder[2][1]= xs[3]+1;
            yborder[2][1]= ys[3];
            xborder[2][2]= xs[3]-1;
            yborder[2][2]= ys[3];
            xborder[2][3]= xs[2]-1;
            yborder[2][3]= ys[2];

            xborder[3][0]= xs[3];
            yborder[3][0]= ys[3]-1;
            xborder[3][1]= xs[0];
            yborder[3][1]= ys[0]-1;
            xborder[3][2]= xs[0];
            yborder[3][2]= ys[0]+1;
            xborder[3][3]= xs[3];
            yborder[3][3]= ys[3]+1;
        }

        private void from2DtoPic() {
            MyUtil.setVertex(rectGreen, xs, ys);
            MyUtil.setVertex(rectRed, xs, ys);

            for(int i = 0; i < 4; ++i) {
                MyUtil.setVertex(borderGreen[i], xborder[i], yborder[i]);
                MyUtil.setVertex(borderRed[i], xborder[i], yborder[i]);
            }
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            if(curRect != null) {
                // Only the fill takes the actor colour, so the pulsing alpha changes the fill
                // while the borders keep their own colour.
                curRect.setColor(getColor());
                curRect.draw(batch, parentAlpha);
            }

            for(int i = 0; i < 4; ++i) {
                curBorder[i].draw(batch, parentAlpha);
            }
        }
    }
}
