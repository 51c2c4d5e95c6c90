/*
 * Full-screen help dialog: a Group that covers the screen and paints, in its own draw, a dimming
 * shadow, the panel, the title, two illustrations, three prop icons and wrapped help text. Its
 * only child, a close button, is drawn on top of all that. Textures and the font are taken from
 * Game.assets when the dialog is built. Clicking close detaches the dialog from its parent through
 * remove().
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

//游戏帮助
public class MenuHelp extends Group {
	
	private Button close;
	
	private Texture shadow;
	private Texture help_bg;
	private BitmapFont black_font;
	
	private Texture title_bg;
	private Texture title_help;
	private Texture help_1;
	private Texture help_2;
	
	private Texture paint;
	private Texture bomb;
	private Texture rainbow;
	
	private ClickListener listener;
	
	/**
	 * Help lines drawn in draw(); text_7 is drawn once under each of the three prop descriptions.
	 */
	private String text_1 ="玩法:点击颜色连接在一起的星星消除分数达到目标即可通关。";
	private String text_2 ="消灭的星星越多得到的分数越高。";
	private String text_3 ="道具:";
	
	private String text_4 ="炸弹:消除选中星星的周围9个星星。";
	private String text_5 ="刷子:消除界面上所有同颜色的星星。";
	private String text_6 ="旋转:使用以后所有的星星颜色随机改变。";
	private String text_7 ="（每次消耗10枚钻石）";
	
	public MenuHelp() {
		setBounds(0, 0, Game.width, Game.height);
		shadow = Game.assets.dialog_shadow;
		help_bg = Game.assets.dialog_bg;
		black_font = Game.assets.fnt2;
		title_bg = Game.assets.dialog_title_bg;
		title_help = Game.assets.dialog_title_help;
		help_1 = Game.assets.dialog_help_1;
		help_2 = Game.assets.dialog_help_2;
		paint = Game.assets.prop_paint;
		bomb = Game.assets.prop_bomb;
		rainbow = Game.assets.prop_rainbow;
		initButton();
	}
	
	private void initButton() {
		// The listener identifies the clicked actor by reference to close, so clicks coming from
		// any other actor are ignored.
		listener=new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				if (actor == close) {
					remove();
				}
			}
		};
		TextureRegionDrawable close_Drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(close_Drawable, close_Drawable);
		// Width and height are 20 larger than the drawable's natural size, which enlarges the tap
		// area; the drawable is stretched to fill it.
		close.setBounds(370, 650, close.getWidth()+20, close.getHeight()+20);
		close.addListener(listener);
		addActor(close);
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		// Painter's order: the full-screen shadow goes first, so everything drawn after it lies on
		// top.
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(help_bg, 20, 100, 440, 600);
		// Title background and title image are centred horizontally by offsetting (Game.width -
		// texture width) / 2.
		batch.draw(title_bg, (Game.width-title_bg.getWidth())/2, 630, title_bg.getWidth(), title_bg.getHeight());
		batch.draw(title_help, (Game.width-title_help.getWidth())/2 , 665, title_help.getWidth(), title_help.getHeight());
		
		batch.draw(help_1, 160, 480, 160, 100);
		batch.draw(help_2, 160, 345, 160, 100);
		
		batch.draw(bomb, 50, 295, 48, 48);
		batch.draw(paint, 50, 235, 48, 48);
		batch.draw(rainbow, 50, 175, 48, 48);
		
		// The font is shared through Game.assets, so its scale is set before each group of lines:
		// 0.8 for the rules and 0.7 for the prop lines.
		black_font.getData().setScale(0.8f);
		// Each y is the top of the text block, and wrapping is enabled within the given width (380
		// here).
		black_font.draw(batch, text_1, 50, 630, 380, Align.left, true);
		black_font.draw(batch, text_2, 50, 475, 380, Align.left, true);
		black_font.draw(batch, text_3, 50, 375, 100, Align.left, true);
		
		black_font.getData().setScale(0.7f);
		black_font.draw(batch, text_4, 110, 340, 360, Align.left, true);
		black_font.draw(batch, text_7, 110, 320, 360, Align.left, true);
		black_font.draw(batch, text_5, 110, 280, 360, Align.left, true);
		black_font.draw(batch, text_7, 110, 260, 360, Align.left, true);
		black_font.draw(batch, text_6, 110, 220, 360, Align.left, true);
		black_font.draw(batch, text_7, 110, 200, 360, Align.left, true);
		
		// The shared font is left at 0.6 after this draw, so the next user of it sees that scale
		// unless it sets its own.
		black_font.getData().setScale(0.6f);
		
		// Children are drawn last, so the close button sits above the panel.
		super.draw(batch, parentAlpha);
	}
	
}
