/*
 * Shows a full-screen code-entry dialog: a dimming shadow, a panel with a title band, a text box
 * and a wrapped instruction line, plus close and claim buttons. Both buttons only detach the
 * dialog from its parent, so Menu's single instance can be attached again later.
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
import com.badlogic.gdx.utils.Align;
import com.beltenex.xmxx.egame.Game;

public class MenuCdkey extends Group {
	private String text_1 = "请在下方输入获得的兑换码然后点击领取按钮即可取回购买的钻石。";
	private String text_2 = "输入内容测试:";
	private BitmapFont black_font;
	private Button close, lingqu;
	private ClickListener listener;
	private Texture shadow;
	private Texture cdkey_bg;
	private Texture title_bg;
	private Texture title_cdkey;
	private Texture text_bg;

	public MenuCdkey() {
		setBounds(0, 0, Game.width, Game.height);
		black_font = Game.assets.fnt2;
		shadow = Game.assets.dialog_shadow;
		cdkey_bg = Game.assets.dialog_bg;
		title_bg = Game.assets.dialog_title_bg;
		title_cdkey = Game.assets.dialog_title_cdkey;
		text_bg = Game.assets.dialog_text_bg;
		initButton();
	}

	private void initButton() {
		listener = new ClickListener() {
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				// Both branches end the same way: the claim button closes the dialog just as the
				// close button does.
				if (actor == close) {
					remove();
				} else if (actor == lingqu) {
					remove();
				}
			}
		};

		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		close.setBounds(370, 590, close.getWidth() + 20, close.getHeight() + 20);
		close.addListener(listener);
		addActor(close);

		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(drawable, drawable);
		lingqu.setBounds(110, 290, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);

	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		// The panel spans x 50-430 and y 275-640; the title band (y 570-700) overlaps its top
		// edge, and the text box sits inside it at y 410-462.
		batch.draw(cdkey_bg, 50, 275, 380, 365);
		batch.draw(title_bg, 17, 570, 446, 130);
		batch.draw(title_cdkey, 140, 635, 200, 60);
		batch.draw(text_bg, 100, 410, 280, 52);
		// setScale changes the data of the font shared through Game.assets, so the 0.8 scale stays
		// on fnt2 for every later user until it is reset.
		black_font.getData().setScale(0.8f);
		// y 570 is the top of the first line; the text wraps at 290 px wide and is left aligned.
		black_font.draw(batch, text_1, 100, 570, 290, Align.left, true);
		super.draw(batch, parentAlpha);
	}

	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);

	}

}
