/*
 * A full-screen dialog that dims the game and shows a pause panel with four buttons. Adding it to
 * a parent pauses the player and the screen through setParent, and taking it off resumes them. One
 * shared ClickListener decides what to do by comparing the clicked actor with each button field.
 * Close and both continue buttons only remove the dialog. The back button also pauses the screen
 * and opens the menu.
 */
package com.beltenex.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.beltenex.xmxx.egame.Game;

/**
 * 暂停对话框
 */
public class PopStarPause extends Group {
    private Button close, keep_circle, keep, back;
    private Texture shadow, pause_bg, title_bg, title_pause;
    private ClickListener listener;

    public PopStarPause() {
        // The group starts at the origin and spans the screen, so its children's bounds are in
        // screen-sized coordinates and the shadow covers everything.
        setBounds(0, 0, Game.width, Game.height); // 宽度；高度
        shadow = Game.assets.dialog_shadow; // 浅色阴影
        pause_bg = Game.assets.dialog_bg; // 暂停对话框
        title_bg = Game.assets.dialog_title_bg; // 对话框暂停背景
        title_pause = Game.assets.dialog_title_pause; // 暂停
        initButton();
    }

    private void initButton() {
        listener = new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                Actor actor = event.getListenerActor();
                // Each button gets this same listener, so getListenerActor, not the event target,
                // tells the buttons apart.
                if (actor == close) { // 关闭对话框
                    remove();
                } else if (actor == keep_circle) { // 继续游戏（圆形按钮）
                    remove();
                } else if (actor == keep) { // 继续游戏
                    remove();
                } else if (actor == back) { // 返回主页
                    // remove() below calls setParent(null), which resumes the player and clears
                    // the screen pause flag before Menu.showScreen runs.
                    Game.screen.pause();
                    remove();
                    Menu.showScreen();
                }
            }
        };
        // 关闭暂停对话框
        TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
        close = new Button(drawable, drawable);
        // The close button's hit area is 20 px wider and taller than its drawable, which makes it
        // easier to tap.
        close.setBounds(370, 450, close.getWidth() + 20, close.getHeight() + 20);
        close.addListener(listener);
        addActor(close);
        // 返回主页菜单界面
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_back));
        back = new Button(drawable, drawable);
        back.setBounds(65, 215, 164, 64);
        back.addListener(listener);
        addActor(back);
        // 继续游戏（圆形按钮）
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_keep_circle));
        keep_circle = new Button(drawable, drawable);
        keep_circle.setBounds(170, 300, 140, 140);
        keep_circle.addListener(listener);
        addActor(keep_circle);
        // 继续游戏
        drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_pause_keep));
        keep = new Button(drawable, drawable);
        keep.setBounds(251, 215, 164, 64);
        keep.addListener(listener);
        addActor(keep);
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // 加载对话框背景
        batch.draw(shadow, 0, 0, Game.width, Game.height);
        batch.draw(pause_bg, 50, 200, 380, 300);
        // The title is centered horizontally: with a screen 480 wide and a texture 200 wide, x =
        // (480 - 200) / 2 = 140.
        batch.draw(title_bg, (Game.width - title_bg.getWidth()) / 2, 430, title_bg.getWidth(), title_bg.getHeight());
        batch.draw(title_pause, (Game.width - title_pause.getWidth()) / 2, 465, title_pause.getWidth(), title_pause.getHeight());

        super.draw(batch, parentAlpha);
    }

    // 显示时暂停游戏，移除时恢复游戏
    @Override
    protected void setParent(Group parent) {
        super.setParent(parent);
        // Scene2d passes null here whenever the actor is removed from its parent, so every
        // remove() path resumes the game.
        if (parent == null) {
            Game.player.resume();
            Game.screen.setPause(false);
        } else {
            Game.player.pause();
            Game.screen.setPause(true);
        }
    }
}
