/*
 * Fills the whole screen with the menu background texture, scaled to Game.width by Game.height; it
 * has no children and no input handling of its own.
 */
package com.beltenex.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.beltenex.xmxx.egame.Game;

public class MenuBg extends Actor{
	private BitmapFont white_font;
	private Texture bg_menu;
	
	public MenuBg(){
		setBounds(0, 0, Game.width, Game.height);
		bg_menu = Game.assets.bg_menu;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha){
		batch.draw(bg_menu, 0, 0, Game.width, Game.height);
	}
}
