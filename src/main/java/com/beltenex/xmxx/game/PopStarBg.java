/*
 * Actor that stretches the background texture over the whole screen each frame.
 */
package com.beltenex.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.beltenex.xmxx.egame.Game;

//游戏背景
public class PopStarBg extends Actor {
	
	private Texture bg_popstar;
	
	public PopStarBg() {
		setBounds(0, 0, Game.width, Game.height);//插画尺寸
		bg_popstar = Game.assets.bg_popstar;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// parentAlpha and the actor's own position are ignored; the texture always fills from 0,0
		// to Game.width by Game.height.
		batch.draw(bg_popstar, 0, 0, Game.width, Game.height);
	}
	
}
