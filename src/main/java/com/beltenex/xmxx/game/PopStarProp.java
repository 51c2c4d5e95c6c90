/*
 * A top bar for the board holding the bomb, paint and rainbow prop buttons, a diamond counter, a
 * diamond shop button and a pause button. The chosen prop is kept in propType. A prop button works
 * only while stars remain and the player owns that item or has at least 10 diamonds. Otherwise it
 * opens a PopStarYouhun group on the parent. spendDiamond charges for a prop by using up an owned
 * item first and diamonds after that. draw reads the counts from Game.setting every frame. The
 * inner PropPrompt shares the font, scaleValue and temp with this class.
 */
package com.beltenex.xmxx.game;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.beltenex.xmxx.egame.AndroidLauncher;
import com.beltenex.xmxx.egame.Game;

class PopStarProp extends Group {
    /**
     * These values are the propType states, and the non-zero ones double as item keys for
     * Game.setting.getItem and setItem.
     */
    public static final int prop_normal = 0;
    public static final int prop_bomb = 1;
    public static final int prop_paint = 2;
    public static final int prop_rainbow = 3;

    private Button pause, diamond, add, diamond_bg, bomb, paint, rainbow;
    /**
     * A cached copy that is reloaded from Game.setting in draw, obtainDiamond, spendDiamond and
     * reset, so it can lag behind between those calls.
     */
    private long diamondAmount = 0;
    private int propType;
    private BitmapFont white_font, c23_font;
    private ClickListener listener;
    private PropPrompt prompt;
    /**
     * This is a base y offset added to button and prompt positions; at 0 the prop buttons sit at y
     * 10 inside this group.
     */
    private float fntPointY = 0;
    private float scaleValue;
    /**
     * Scratch string shared by draw and PropPrompt.draw, used to measure digit counts and prompt
     * length.
     */
    private String temp;

    public PopStarProp() {
        prompt = new PropPrompt(); // 道具提示文字
        setBounds(0, 520, Game.width, -40);
        diamondAmount = Game.setting.getDiamondAmount(); // 钻石数量
        white_font = Game.assets.fnt1; // 白色字体
        initButton();
    }

    public int getPropType() {
        return propType;
    }

    public void setPropTypeToNormal() {
        this.propType = prop_normal; // 重置为普通状态
    }
    private float getScaleRation() {
        // With the 0.85 scale set by PropPrompt this gives 3.5 + 8.5 = 12 px per character.
        return 3.5f + scaleValue * 10; // 缩放值
    }

    // 初始化按钮
    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                if (actor == bomb) { // 道具炸弹
                    if (PopStar.starWorld.starsAlive()) {
                        // Only the bomb toggles: a second click deselects it and hides the prompt,
                        // while paint and rainbow simply stay selected.
                        if (propType == prop_bomb) {
                            propType = prop_normal;
                            fadePrompt();
                        } else if (Game.setting.getItem(prop_bomb) >= 1 || diamondAmount >= 10) {
                            propType = prop_bomb;
                            prompt.setDetails("\u70b8\u63893\u00d73\u661f\u661f");  // 炸掉3*3星星
                            prompt.setX(115);
                            // The score's prompt is faded before this prompt is added, so the two
                            // are not shown together.
                            PopStar.score.fadePrompt();
                            addActor(prompt);
                        } else {
                            // The shortfall path sets packageState and isDiamondLess, then adds a
                            // fresh purchase group to this bar's parent, the same as
                            // spendDiamond's failure branch.
                            PopStar.packageState = 1;
                            AndroidLauncher.getInstance().isDiamondLess = true;
                            PopStar.youhun = new PopStarYouhun();
                            getParent().addActor(PopStar.youhun);
                        }
                    }
                } else if (actor == paint) { // 道具油漆桶，选择要消除的颜色
                    if (PopStar.starWorld.starsAlive()) {
                        if (Game.setting.getItem(prop_paint) >= 1 || diamondAmount >= 10) {
                            propType = prop_paint;
                            prompt.setDetails("\u9009\u62e9\u8981\u6d88\u9664\u7684\u989c\u8272");  // 选择要消除的颜色
                            prompt.setX(40);
                            PopStar.score.fadePrompt();
                            addActor(prompt);
                            // Unlike the bomb, the paint prop hands control to the star world as
                            // soon as it is selected.
                            PopStar.starWorld.paintClearStars();
                        } else {
                            PopStar.packageState = 1;
                            AndroidLauncher.getInstance().isDiamondLess = true;
                            PopStar.youhun = new PopStarYouhun();
                            getParent().addActor(PopStar.youhun);
                        }
                    }
                } else if (actor == rainbow) { // 道具彩虹
                    if (PopStar.starWorld.starsAlive()) {
                        if (Game.setting.getItem(prop_rainbow) >= 1 || diamondAmount >= 10) {
                            propType = prop_rainbow;
                            prompt.setDetails("\u65cb\u8f6c\u82b1\u8d3910\u9897\u94bb\u77f3");  // 旋转花费10颗钻石
                            prompt.setX(75);
                            PopStar.score.fadePrompt();
                            addActor(prompt);
                            PopStar.starWorld.rainbowClearStars();
                        } else {
                            PopStar.packageState = 1;
                            AndroidLauncher.getInstance().isDiamondLess = true;
                            PopStar.youhun = new PopStarYouhun();
                            getParent().addActor(PopStar.youhun);
                        }
                    }
                } else if (actor == pause) { // 暂停
                    Game.onBackPressed();
                } else if (actor == diamond_bg) { // 钻石
                    // Opening the shop from the diamond counter leaves isDiamondLess untouched,
                    // unlike the shortfall paths.
                    PopStar.packageState = 1;
                    PopStar.youhun = new PopStarYouhun();
                    getParent().addActor(PopStar.youhun);
                }
            }
        };
        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_bomb));
        bomb = new Button(drawable, drawable); // 炸弹道具1
        bomb.addListener(listener);
        bomb.setBounds(270, fntPointY + 10, 63, 60);
        addActor(bomb);
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint));
        paint = new Button(drawable, drawable); // 油漆桶道具2
        paint.addListener(listener);
        paint.setBounds(335, fntPointY + 10, 63, 60);
        addActor(paint);
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_rainbow));
        rainbow = new Button(drawable, drawable); // 彩虹道具道具3
        rainbow.addListener(listener);
        rainbow.setBounds(400, fntPointY + 10, 63, 60);
        addActor(rainbow);
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_diamond_bg));
        diamond_bg = new Button(drawable, drawable);
        diamond_bg.addListener(listener);
        // This button keeps its drawable's size and sits 230 above the group's origin, near the
        // diamond count drawn at y 795.
        diamond_bg.setBounds(305, fntPointY + 230, diamond_bg.getWidth(), diamond_bg.getHeight());
        addActor(diamond_bg);
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_pause));
        pause = new Button(drawable, drawable);
        pause.addListener(listener);
        pause.setBounds(430, fntPointY + 180, 48, 48);
        addActor(pause);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        super.draw(batch, parentAlpha);
        /* 画钻石 */
        white_font.getData().setScale(0.8f);
        // The count is reloaded every frame so that changes made through Game.setting elsewhere
        // show up at once.
        diamondAmount = Game.setting.getDiamondAmount();
        temp = "" + diamondAmount;
        // The x position shifts left 10 px per digit: 123 diamonds gives 395 - 30 = 365.
        white_font.draw(batch, "" + diamondAmount, 105 - temp.length() * 10 + 290, 795);
        // 画道具数量
        white_font.getData().setScale(0.8f);
        long i = Game.setting.getItem(prop_bomb); // 炸弹道具1
        // A count of zero hides the label, so only owned props show a number.
        if (i > 0) {
            temp = "" + i;
            // 5 bombs gives x = 270 - 10 + 15 = 275, just right of the bomb button's left edge.
            white_font.draw(batch, "" + i, 270 - temp.length() * 10 + 15, 560);
        }
        white_font.getData().setScale(0.8f); // 字体缩放比例
        i = Game.setting.getItem(prop_paint); // 油漆桶道具2
        if (i > 0) {
            temp = "" + i;
            white_font.draw(batch, "" + i, 335 - temp.length() * 10 + 15, 560);
        }
        white_font.getData().setScale(0.8f);
        i = Game.setting.getItem(prop_rainbow); // 彩虹道具3
        if (i > 0) {
            temp = "" + i;
            white_font.draw(batch, "" + i, 400 - temp.length() * 10 + 15, 560);
        }
    }

    // 移除提示文字
    public void fadePrompt() {
        prompt.remove();
    }
    // 增加钻石
    public void obtainDiamond(int amount) {
        diamondAmount = Game.setting.getDiamondAmount();
        // The += updates the cached value and stores the new total in one step.
        Game.setting.setDiamondAmount(diamondAmount += amount);
    }
    // 花费钻石
    public boolean spendDiamond(int amount) {
        boolean isEnough = true;
        diamondAmount = Game.setting.getDiamondAmount();
        // 使用手机日志工具类记录道具类型
        Log.i("propType", "" + propType); // type属于哪类
        // 判断已经购买了道具则直接使用，不去花钻石
        if (propType == prop_bomb && Game.setting.getItem(prop_bomb) >= 1) { // 已经购买道具，直接减1并使用
            Game.setting.setItem(prop_bomb, Game.setting.getItem(prop_bomb) - 1);
        } else if (propType == prop_paint && Game.setting.getItem(prop_paint) >= 1) {
            Game.setting.setItem(prop_paint, Game.setting.getItem(prop_paint) - 1);
        } else if (propType == prop_rainbow && Game.setting.getItem(prop_rainbow) >= 1) {
            Game.setting.setItem(prop_rainbow, Game.setting.getItem(prop_rainbow) - 1);
        } else if (diamondAmount >= amount) { // 拥有的钻石足够支付
            // For example, 25 diamonds and amount 10 stores 15.
            Game.setting.setDiamondAmount(diamondAmount -= amount);
        } else { // 钻石不够，则提醒去购买
            PopStar.packageState = 1;
            AndroidLauncher.getInstance().isDiamondLess = true;
            PopStar.youhun = new PopStarYouhun();
            getParent().addActor(PopStar.youhun);
            // Nothing is deducted on this path; the caller gets false and the purchase group is
            // already on screen.
            isEnough = false;
        }
        return isEnough;
    }
    // 复位道具
    public void reset() {
        // Deselects any prop and removes the prompt after the diamond cache is refreshed.
        diamondAmount = Game.setting.getDiamondAmount();
        propType = prop_normal;
        fadePrompt();
    }

    // 道具提示文字
    class PropPrompt extends Actor {
        /**
         * Empty until setDetails is called from one of the prop click branches.
         */
        private String details = "";
        @Override
        public void draw(Batch batch, float parentAlpha) {
            scaleValue = 0.85f;
            white_font.getData().setScale(scaleValue);
            temp = details;
            // The text is roughly centred on x 240 using 12 px per character: an 8-character
            // prompt starts at 240 - 96 = 144.
            white_font.draw(batch, temp, 240 - (temp.length() * getScaleRation()), fntPointY + 130);
        }

        public void setDetails(String details) {
            this.details = details;
        }
    }
}
