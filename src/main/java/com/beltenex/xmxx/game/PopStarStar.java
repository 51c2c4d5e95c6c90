/*
 * Grid star actor that draws a colored star or heart texture in its grid cell, 48 pixels per cell,
 * and can launch a floating points label. rebirth gives it a random color and makes it visible,
 * while reset snaps it back to its cell. showScore adds a nested label to the parent that drifts
 * to a fixed spot before removing itself.
 */
package com.beltenex.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.beltenex.xmxx.egame.Game;

/**
 * 真实星星,里面进行相应动画操作
 */
public class PopStarStar extends Actor {

	public static final int color_blue = 0;
	public static final int color_green = 1;
	public static final int color_purple = 2;
	public static final int color_red = 3;
	public static final int color_yellow = 4;

	private int gridX, gridY;
	private int color;

	// 字体的一些参数
	private Score score;

	// 字体缩放
    private float scaleValue;

    private boolean showHert;

	// 获得图片
	private static Texture getColor(PopStarStar star) {
		// Maps the color id to its texture; any value outside 0–4 falls back to blue.
		Texture color;
		switch (star.getStarColor()) {
		case color_blue:
			color = Game.assets.star_blue;
			break;
		case color_green:
			color = Game.assets.star_green;
			break;
		case color_purple:
			color = Game.assets.star_purple;
			break;
		case color_red:
			color = Game.assets.star_red;
			break;
		case color_yellow:
			color = Game.assets.star_yellow;
			break;
		default:
			color = Game.assets.star_blue;
			break;
		}
		return color;
	}
	

	/**
	 * Same mapping and blue fallback as getColor, using the heart textures.
	 */
	private static Texture getHeartColor(PopStarStar star) {
		Texture color;
		switch (star.getStarColor()) {
		case color_blue:
			color = Game.assets.star_blue_heart;
			break;
		case color_green:
			color = Game.assets.star_green_heart;
			break;
		case color_purple:
			color = Game.assets.star_purple_heart;
			break;
		case color_red:
			color = Game.assets.star_red_heart;
			break;
		case color_yellow:
			color = Game.assets.star_yellow_heart;
			break;
		default:
			color = Game.assets.star_blue_heart;
			break;
		}
		return color;
	}

	public PopStarStar() {
		super();

		color = color_blue;
		gridX = 0;
		gridY = 0;
		score = new Score();
		showHert = false;

		setSize(48, 48);

		// Hidden until rebirth places it and makes it visible.
		setVisible(false);
	}

	// 获取颜色
	public int getStarColor() {
		return color;
	}

	public void setStarColor(int color) {
		this.color = color;
	}

	public int getGridX() {
		return gridX;
	}

	public int getGridY() {
		return gridY;
	}

	public void setGridX(int x) {
		this.gridX = x;
	}

	public void setGridY(int y) {
		this.gridY = y;
	}

	public void showHert() {
		showHert = true;
	}

	// 绘制星星，showHert 为真时绘制心形图片
	@Override
	public void draw(Batch batch, float par) {
		if(showHert){ 
		    batch.draw(getHeartColor(this), getX(), getY(), getWidth(), getHeight());
		}else{
			batch.draw(getColor(this), getX(), getY(), getWidth(), getHeight());
		}
	}

	/**
	 * At the label's scale of 0.9 this gives 12.5 per character.
	 */
	private float getScaleRation() {
		return scaleValue * 10 + 3.5f;
	}

	private class Score extends Actor {
		private String score;
		private BitmapFont white_font;

		public Score() {
			super();
			white_font = Game.assets.fnt1;
			setSize(0, 0);
		}

		@Override
		public void draw(Batch batch, float par) {
			scaleValue = 0.9f;
			white_font.getData().setScale(scaleValue);
			// Centres on the 48-pixel star at x + 24 - length·12.5, so a two-digit label starts 1
			// pixel left of the star.
			white_font.draw(batch, score, getX() + 24
					- score.length() * getScaleRation(), getY()
					+ getScaleRation() + 24);
		}

		public void setScore(String str) {
			score = str;
		}
	}

	public void showScore(int num) {
		score.clearActions();
		// Shows num·10 - 5, so 3 gives 25; clearing actions first lets a repeated call restart the
		// flight from this star.
		score.setScore((num * 10 - 5) + "");
		score.setPosition(getX(), getY());
		MoveToAction move = Actions.moveTo(195, 560, 0.5f);
		
		Action remove = Actions.run(new Runnable() {
			@Override
			public void run() {
			 score.remove();
			}
		});
		
		// Waits 0.2 s, flies to (195,560) over 0.5 s, then detaches itself.
		score.addAction(Actions.sequence(Actions.delay(0.2f),
                         move,
                         remove));
		
		getParent().addActor(score);
	}

	public void reset() {
		clearActions();
		// Restores the cell-aligned position and 48-pixel size after any movement or resizing
		// actions.
		setBounds(gridX * 48, gridY * 48,48, 48);
	}

	public void rebirth(int x, int y) {
		clearActions();
		// The int overload of MathUtils.random includes both ends, so all five colors can appear;
		// the heart flag is cleared for the new star.
		color = MathUtils.random(color_blue, color_yellow);
		gridX = x;
		gridY = y;
		setPosition(gridX * 48, gridY * 48);
		setSize(48, 48);
		showHert=false;
		setVisible(true);
	}
}
