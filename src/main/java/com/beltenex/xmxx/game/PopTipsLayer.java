/*
 * Shows a modal message after a reward is granted. The constructor applies the reward and stores
 * the message: state 0 uses the pending purchase id from AndroidLauncher, and any other state
 * gives a fixed bonus. draw renders the message roughly centred over a dimmed backdrop, and
 * setParent pauses the game screen while the layer is attached. Both reward paths reset buyStart
 * and buyId to -1 and set PopStar.packageState to 0. The single button removes the layer, which
 * resumes play.
 */
package com.beltenex.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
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

public class PopTipsLayer extends Group {
	private Texture shadow;
	private Texture title_tips;
	private Button close;
	private BitmapFont black_font;
	private ClickListener listener;
	private String contentValue = "";
	private String temp;
	private float scaleValue;

	public PopTipsLayer(int state) {
		super();
		setBounds(0, 0, Game.width, Game.height);
		
		black_font = Game.assets.fnt1;
		shadow = Game.assets.dialog_shadow;
		title_tips = Game.assets.dialog_title_tips;
		// The button is built before the reward is applied.
		initButton();
		if(state == 0){
			setItem();
		}else{
			setItem1();
		}
	}

	private void initButton() {
		listener = new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					remove();
				}
			}
		};
		
		TextureRegionDrawable td = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu1));
		close = new Button(td, td);
		// The button is centred 10 px left and 80 px below the middle, with its bounds 25 px
		// smaller than the texture in each direction.
		close.setBounds((Game.width - close.getWidth()) / 2 - 10, (Game.height - close.getHeight()) / 2 - 80, close.getWidth() - 25, close.getHeight() - 25);
		close.addListener(listener);
		addActor(close);		
	}
	
	/**
	 * Approximate half-width per character used to centre the text. With scaleValue 0.8 it gives
	 * 0.8 * 10 + 3.5 = 11.5 px.
	 */
	private float getScaleRation() {
		return scaleValue * 10f + 3.5f;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(title_tips, (Game.width - title_tips.getWidth()) /2, (Game.height - title_tips.getHeight()) / 2, title_tips.getWidth(), title_tips.getHeight());
		// The scale is set every frame before getScaleRation reads scaleValue. It stays on the
		// font object from Game.assets after draw returns.
		scaleValue = 0.8f;
		black_font.getData().setScale(scaleValue);
		
		// temp is always set by the constructor. For a 7-character message, x = width/2 - 7 *
		// 11.5, which starts the text 80.5 px left of centre, at y 410.
		black_font.draw(batch, temp, Game.width / 2 - temp.length() * getScaleRation(), 410);
		super.draw(batch, parentAlpha);
	}
	
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		if(parent == null) {
			Game.screen.setPause(false);
		} else {
			Game.screen.setPause(true);
		}
	}

	public void setItem(){
		int buyId = AndroidLauncher.getInstance().buyId;
		// The pending id is cleared before it is granted, so a later layer does not grant the same
		// id again.
		AndroidLauncher.getInstance().buyStart = -1;
		AndroidLauncher.getInstance().buyId = -1;
		int amount = 0;
		long num;
		// An id not listed leaves amount at 0. No diamonds are added, but the success message is
		// still shown.
		switch (buyId){
			case 1001:
				amount = 25;
				break;
			case 1002:
				amount = 55;
				break;
			case 1003:
				amount = 100;
				break;
			case 1004:
				amount = 180;
				break;
			case 1005:
				amount = 400;
				break;
			case 1006:
				amount = 10;
				Game.setting.saveNovice(true);
				break;
			case 1007:
				amount = 180;
				break;
			// 1008 pays 50 diamonds plus 5 paint and 5 rainbow props. It moves the level on using
			// the packageState that PopStarYouhun left in place.
			case 1008:
				amount = 50;
				num = Game.setting.getItem(PopStarProp.prop_paint);
				Game.setting.setItem(PopStarProp.prop_paint, num + 5);
				num = Game.setting.getItem(PopStarProp.prop_rainbow);
				Game.setting.setItem(PopStarProp.prop_rainbow, num + 5);
				if(PopStar.packageState == 2 || PopStar.packageState == 3){
					PopStar.score.initNextLevel();
				}else if(PopStar.packageState == 4){
					// For packageState 4 the score is forced to the target before advancing.
					PopStar.score.score = PopStar.score.target;
					PopStar.score.initNextLevel();
				}
				break;
		}
		if(amount > 0){
			num = Game.setting.getDiamondAmount();
			Game.setting.setDiamondAmount(num + amount);
		}
		temp = "购买物品成功!";
		PopStar.packageState = 0;
	}

	public void setItem1(){
		int buyId = AndroidLauncher.getInstance().buyId;
		AndroidLauncher.getInstance().buyStart = -1;
		AndroidLauncher.getInstance().buyId = -1;

		long num = Game.setting.getDiamondAmount();
		// The fixed bonus is 5 diamonds, 1 paint and 1 rainbow prop, whatever the pending id was.
		Game.setting.setDiamondAmount(num + 5);
		num = Game.setting.getItem(PopStarProp.prop_paint);
		Game.setting.setItem(PopStarProp.prop_paint, num + 1);
		num = Game.setting.getItem(PopStarProp.prop_rainbow);
		Game.setting.setItem(PopStarProp.prop_rainbow, num + 1);

		temp = "获得物品成功!";
		// This path always advances to the next level.
		PopStar.score.initNextLevel();
		PopStar.packageState = 0;
	}

}
