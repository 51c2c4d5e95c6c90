/*
 * Builds every control of the main menu and routes all of their clicks through one shared
 * listener, which tells the controls apart by comparing the listener actor. A click either
 * switches to the PopStar game screen, toggles sound and saves that choice, calls into
 * AndroidLauncher, or attaches one of Menu's static dialogs to this group's parent. That parent
 * must therefore be the Menu screen, and those dialogs must already exist before any click. A
 * pulsing gift actor is shown only while the settings allow it, and it is detached once the novice
 * flag is saved.
 */
package com.beltenex.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.beltenex.xmxx.egame.AndroidLauncher;
import com.beltenex.xmxx.egame.Game;

/**
 * label:
 * - start game                 -- 开始游戏
 * - continue game              -- 继续游戏
 * - shop                       -- 商城
 * - help                       -- 帮助
 * - sound on/off               -- 音效
 * - cdkey                      -- 兑换码
 * - present                    -- 礼包
 *
 */

public class MenuButton extends Group{
	private Button start;
	private Button ctnu;//continue
	private Button shop;
	private Button help;
	private Button sound;
	private Button cdkey;
	private Button jingxiBtn;
	private ClickListener listener;
	private Texture present;
	private Texture bg_menu_new;
	private Actor presentActor;
	private Button guanyuBtn;
	private Button gengduoBtn;
	
	
	public MenuButton(){
		setBounds(0, 0, Game.width, Game.height);
		present = Game.assets.button_present;
		bg_menu_new = Game.assets.bg_menu_new;
		initButton();
	}
	
	private void initButton(){
		listener = new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				Actor actor = event.getListenerActor();
				if(actor == start){
					PopStar.showScreen(PopStar.Mode_NewGame);
				}else if(actor == ctnu){
					PopStar.showScreen(PopStar.Mode_CtnuGame);
				}else if(actor == shop){
					// addActor appends, so the dialog is placed above the menu controls; a dialog
					// that is already attached is moved to the top.
					getParent().addActor(Menu.shop);
				}else if(actor == help){
					getParent().addActor(Menu.help);
				}else if(actor == sound){
					// The Button's own click handling, added in its constructor, toggles the
					// checked state before this listener runs, so isChecked() already returns the
					// new state: checked means sound on.
					if(sound.isChecked()){
						Game.player.setEnabled(true);
						Game.player.playMusic(Game.assets.music_bgm);
						Game.setting.setPlayerEnabled(true);
					} else {
						Game.player.setEnabled(false);
						Game.player.stopMusic();
						Game.setting.setPlayerEnabled(false);
					}
				}else if(actor == cdkey){
					getParent().addActor(Menu.cdkey);
				}else if(actor == presentActor){
					getParent().addActor(Menu.present);
				}else if(actor == guanyuBtn){
					getParent().addActor(Menu.gengduoLayer);
				}else if(actor == gengduoBtn){
					AndroidLauncher.gengDuo();
				}else if(actor == jingxiBtn){
					getParent().addActor(Menu.jingxi);
				}
			}
			
		};
				
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_start));
		start = new Button(drawable, drawable);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_ctnu));
		ctnu = new Button(drawable, drawable);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_shop));
		shop = new Button(drawable, drawable);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_help));
		help = new Button(drawable, drawable);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_cdkey));
		cdkey = new Button(drawable, drawable);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.guanyu));
		guanyuBtn = new Button(drawable, drawable);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.gengduo));
		gengduoBtn = new Button(drawable, drawable);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.jingxiBtn));
		jingxiBtn = new Button(drawable, drawable);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_off));
		TextureRegionDrawable checkedDrawable = new TextureRegionDrawable(new TextureRegion(Game.assets.button_sound_on));
		// The off image is used for up and down and the on image for checked, so the checked state
		// is what shows sound as on.
		sound = new Button(drawable, drawable, checkedDrawable);
		
		if(Game.setting.isPlayerEnabled()){
			sound.setChecked(true);
		}

        presentActor = new Actor(){
            @Override
            public void draw(Batch batch, float parentAlpha){
                batch.draw(present, getX(), getY(), getWidth(), getHeight());
            }
        };

        // Shrinking to 83x75 while moving from (370,440) to (380.5,449.5) keeps the centre fixed,
        // because (104-83)/2 = 10.5 and (94-75)/2 = 9.5. da undoes both changes, so one cycle
        // lasts 2 seconds and repeats forever.
        Action xiao = Actions.parallel(Actions.sizeTo(83, 75, 1), Actions.moveTo(380.5f, 449.5f, 1));
        Action da = Actions.parallel(Actions.sizeTo(104, 94, 1), Actions.moveTo(370, 440, 1));
        presentActor.addAction(Actions.forever(Actions.sequence(xiao, da)));
		
		// x comes from each texture's width while the bounds are set to 198x86, so the texture's
		// width, not the 198, is what gets centred.
		start.setBounds((Game.width - Game.assets.button_start.getWidth()) / 2, 350, 198, 86);
		ctnu.setBounds((Game.width - Game.assets.button_ctnu.getWidth()) / 2, 250, 198, 86);
		shop.setBounds((Game.width - Game.assets.button_shop.getWidth()) / 2, 150, 198, 86);
		jingxiBtn.setBounds(0,440,104, 94);
		help.setBounds(30, 30, 64, 64);
		sound.setBounds(30, 100, 64, 64);
		cdkey.setBounds(30, 170, 64, 64);
		// The Button constructor already sized these two buttons to their images, so getWidth and
		// getHeight keep that size.
		guanyuBtn.setBounds(350, 30, guanyuBtn.getWidth(), guanyuBtn.getHeight());
		gengduoBtn.setBounds(350, 80, gengduoBtn.getWidth(), gengduoBtn.getHeight());
		presentActor.setBounds(370, 440, 104, 94);

		jingxiBtn.addListener(listener);
		start.addListener(listener);
		ctnu.addListener(listener);
		shop.addListener(listener);
		help.addListener(listener);
		sound.addListener(listener);
		cdkey.addListener(listener);
		guanyuBtn.addListener(listener);
		gengduoBtn.addListener(listener);
		presentActor.addListener(listener);
		
		addActor(jingxiBtn);
		addActor(start);
		addActor(ctnu);
		addActor(shop);
		addActor(help);
		addActor(sound);
		addActor(cdkey);
		addActor(guanyuBtn);
		addActor(gengduoBtn);

		// Checked once at construction; a later change to this setting does not attach the gift
		// actor.
		if(Game.setting.showPresent()){
			addActor(presentActor);
		}
	}
	
	public void fadePresent(){
		presentActor.remove();
	}
	
    @Override
    public void draw(Batch batch, float parentAlpha){
        super.draw(batch, parentAlpha);

        // Drawn after the children, so this image lies over any button it overlaps.
        batch.draw(bg_menu_new, 280, 210, 80, 40);
		// Checked every frame; remove() on an actor that is already detached does nothing, so
		// repeating it has no effect.
		if(Game.setting.getSaveNovice() && presentActor != null){
			presentActor.remove();
		}
    }
}
