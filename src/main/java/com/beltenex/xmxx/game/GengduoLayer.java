/*
 * Shows a full-screen modal panel: a dimming shadow over the whole screen, a centred background
 * image, and one close button that detaches the panel from its parent. Menu creates one instance
 * and MenuButton attaches it when needed. Closing only removes the panel, so the same object is
 * shown again on the next open.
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

public class GengduoLayer extends Group {
	private Button close;
	private ClickListener listener;
	
	private Texture guanyuBg;
	private Texture shadow;
	
	public GengduoLayer(){
		this.setBounds(0, 0, Game.width, Game.height);
		shadow = Game.assets.dialog_shadow;
		guanyuBg = Game.assets.guanyuBg;
		
		initButton();
	}
	
	private void initButton(){
		listener = new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				Actor actor = event.getListenerActor();
				if(actor == close){
					remove();
				}
			}
		};
		
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		// The Button constructor sizes the button to its image, so adding 20 makes the hit area
		// and the stretched image 20 px wider and taller than the texture.
		close.setBounds(390, 510, close.getWidth() + 20, close.getHeight() + 20);
		close.addListener(listener);
		addActor(close);
		
	
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha){
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(guanyuBg, (Game.width - guanyuBg.getWidth()) / 2, (Game.height - guanyuBg.getHeight()) / 2 + 35,
				guanyuBg.getWidth(), guanyuBg.getHeight());
		super.draw(batch, parentAlpha);
	}
}
