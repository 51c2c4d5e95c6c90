/*
 * Shows a full-screen modal offer dialog whose look and button actions depend on
 * PopStar.packageState as read in the constructor. The constructor picks the background, price and
 * item textures and sets priveState: -1 for packageState 1, a random 0 or 1 for packageState 2 and
 * 3, and 1 otherwise. draw uses priveState to decide whether the price and item appear. The shared
 * click listener uses both values to choose between a purchase request, a direct grant through
 * Game.screen.setItem, and closing with a level change or a return to the menu.
 */
package com.beltenex.xmxx.game;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.beltenex.xmxx.egame.AndroidLauncher;
import com.beltenex.xmxx.egame.Game;

import java.util.Random;

public class PopStarYouhun extends Group {
    private Texture shadow;
    private Texture guang;
    private Texture dialog_bg;
    private Texture item;
    private Texture price;
    private Button close;
    private Button open;
    private Button lingqu;
    private ClickListener listener;
    /**
     * Mode of the dialog. -1 shows the price but no item. 0 shows the item without a price, and
     * open grants it directly. 1 shows both, and open requests purchase 1008.
     */
    private int priveState = -1;

    public PopStarYouhun() {
        super();
        setBounds(0, 0, Game.width, Game.height);

        shadow = Game.assets.dialog_shadow;
        guang = Game.assets.dialog_guang;
        priveState = -1;
        Log.i("packageState", PopStar.packageState + "");
        // packageState 1 leaves priveState at -1 and never assigns item, which draw relies on by
        // skipping the item for that value.
        if(PopStar.packageState == 1){
            dialog_bg = Game.assets.dialog_xianshi_bg;
            price = Game.assets.dialog_PriceNum2;
        }else if(PopStar.packageState == 2 || PopStar.packageState == 3){
            // Picks one of the three package backgrounds with equal chance.
            int type = getNum(3, 0);
            switch (type) {
                case 0:
                    dialog_bg = Game.assets.dialog_Package_bg1;
                    break;
                case 1:
                    dialog_bg = Game.assets.dialog_Package_bg2;
                    break;
                case 2:
                    dialog_bg = Game.assets.dialog_Package_bg3;
                    break;
            }
            Log.i("tag1", type + "");
            // A second, independent draw in 0..2. Both 0 and 1 map to priveState 0 with item1, so
            // the free item comes up two times in three and the paid item2 pack one time in three.
            priveState = getNum(3, 0);
            switch (priveState) {
                case 0:
                case 1:
                    priveState = 0;
                    item = Game.assets.dialog_Package_item1;
                    break;
                case 2:
                    priveState = 1;
                    item = Game.assets.dialog_Package_item2;
                    break;
            }
            Log.i("tag2", type + "");
            price = Game.assets.dialog_PriceNum1;
        }else{
            // Any other packageState, such as 0 or 4, gets a fixed paid pack.
            priveState = 1;
            dialog_bg = Game.assets.dialog_Package_bg4;
            item = Game.assets.dialog_Package_item2;
            price = Game.assets.dialog_PriceNum1;
        }
        initButton();
    }

    /**
     * nextInt(max) yields 0..max-1, and the modulo and offset then shift it. With max 3 and min 0,
     * nextInt gives 0..2, and 2 % 4 + 0 is still 2, so the result is 0, 1 or 2.
     */
    private int getNum(int max, int min) {
        Random random = new Random();
        int num = random.nextInt(max);
        return num % (max - min + 1) + min;
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                // Closing advances the level for packageState 2 and 3. For packageState 4 it
                // resets the saved level to 0 and returns to the menu.
                if (actor == close) {
                    if(AndroidLauncher.getInstance().isDiamondLess){
                        if(PopStar.packageState == 1){
                            AndroidLauncher.getInstance().isDiamondLess = false;
                        }

                    }
                    if(PopStar.packageState == 2 || PopStar.packageState == 3){
                        PopStar.score.initNextLevel();
                    }else if(PopStar.packageState == 4){
                        Game.setting.saveLevel(0);
                        Menu.showScreen();
                    }

                    // Close always clears packageState before the dialog removes itself.
                    PopStar.packageState = 0;
                    remove();
                } else if (actor == lingqu || actor == open) {
                    // packageState 1 is tested before priveState because priveState is -1 in that
                    // mode.
                    if(PopStar.packageState == 1){
                        AndroidLauncher.getInstance().s_buy(1007);
                    }else if(priveState == 1 || PopStar.packageState == 4){
                        AndroidLauncher.getInstance().s_buy(1008);
                    } else if (priveState == 0) {
                        Game.screen.setItem();
                        if(PopStar.packageState == 2 || PopStar.packageState == 3){
                            PopStar.score.initNextLevel();
                        }
                        PopStar.packageState = 0;
                    }
                    remove();
                }
            }
        };

        TextureRegionDrawable td = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_closeBtn));
        close = new Button(td, td);
        // close sits at the upper left and open at the upper right, both at y 600.
        close.setBounds(50, 600, close.getWidth(), close.getHeight());
        close.addListener(listener);
        addActor(close);

        TextureRegionDrawable td1 = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_openBtn));
        open = new Button(td1, td1);
        open.setBounds(370, 600, open.getWidth(), open.getHeight());
        open.addListener(listener);
        addActor(open);

        TextureRegionDrawable td2 = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
        lingqu = new Button(td2, td2);
        // lingqu is centred horizontally near the bottom, at y 200.
        lingqu.setBounds((Game.width - lingqu.getWidth()) / 2, 200, lingqu.getWidth(), lingqu.getHeight());
        lingqu.addListener(listener);
        addActor(lingqu);

    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Layers are drawn back to front: dimming shadow, centred glow, then the background raised
        // 40 px above centre.
        batch.draw(shadow, 0, 0, Game.width, Game.height);
        batch.draw(guang, (Game.width -  guang.getWidth()) / 2, (Game.height -  guang.getHeight()) / 2,
                guang.getWidth(), guang.getHeight());
        batch.draw(dialog_bg, (Game.width - dialog_bg.getWidth()) / 2, (Game.height - dialog_bg.getHeight()) / 2 + 40,
                 dialog_bg.getWidth(),  dialog_bg.getHeight());
        // The price is hidden only for the free-item mode.
        if(priveState != 0) {
            batch.draw(price, (Game.width - price.getWidth()) / 2, 40, price.getWidth(),  price.getHeight());
        }
        // The item is drawn 3 px right of and 6 px below centre. It is skipped for -1, where no
        // item texture was set.
        if(priveState == 0 ||priveState == 1) {
            batch.draw(item, (Game.width - item.getWidth()) / 2 + 3, (Game.height - item.getHeight()) / 2 - 6,
                    item.getWidth(),  item.getHeight());
        }
        // Children come last so the buttons appear above the artwork.
        super.draw(batch, parentAlpha);
    }
}
