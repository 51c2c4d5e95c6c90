/*
 * Shop dialog listing five diamond packs. Each row shows counts from mai and song and a price from
 * money. Tapping a row's button passes purchase code 1001 to 1005 to the launcher's s_buy, and
 * close detaches the dialog. The held diamond count is read from Game.setting when the dialog is
 * built, when it is attached to a parent and on every frame, so the footer shows whatever the
 * setting currently holds.
 */
package com.beltenex.xmxx.game;

import android.util.Log;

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

/*
 * 商店
 */
public class MenuShop extends Group {
	
	private Button close;
	
	private Texture shadow;
	
	private Texture dialog_bg;
	
	private Texture title_bg;
	
	private Texture title_shop;
	
	private Texture shop_item;
	
	private BitmapFont white_font;
	private BitmapFont black_font;
	
	private Texture diamond;
	private Texture zengsong;
	
	/**
	 * Cached copy of the stored count; it is re-read from Game.setting before each use and is
	 * never written to the setting on its own.
	 */
	private long diamondAmount = 0;
	
	private ClickListener listener;
	
	/**
	 * Parallel arrays indexed by row, with row 0 at the top; the draw loops run to a fixed 5, so
	 * each array must keep at least five entries.
	 */
	public static int[] mai={15,30,50,100,200};
	public static int[] song={10,25,50,80,200};
	private int[] money={3,6,10,15,30};
	
	public MenuShop() {
		setBounds(0, 0, Game.width, Game.height);
		diamondAmount = Game.setting.getDiamondAmount();
		white_font = Game.assets.fnt1;
		black_font = Game.assets.fnt2;
		shadow = Game.assets.dialog_shadow;
		dialog_bg = Game.assets.dialog_bg;
		title_bg = Game.assets.dialog_title_bg;
		title_shop = Game.assets.dialog_title_shop;
		diamond = Game.assets.prop_diamond;
		zengsong = Game.assets.dialog_zengsong;
		shop_item = Game.assets.dialog_shop_item;
		initButton();
	}
	
	private void initButton() {
		listener=new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				// Buttons are dispatched by name, so every actor given this listener needs one of
				// the names checked below.
				String str = actor.getName();
				if (str.equals("close")) {
					remove();
				}else if(str.equals("item_0")){
					// item_i maps to purchase code 1001 + i. A click only logs and calls s_buy;
					// diamondAmount is not changed here.
					Log.i("MenuShop","1001");
					AndroidLauncher.getInstance().s_buy(1001);
				}else if(str.equals("item_1")){
					Log.i("MenuShop","1002");
					AndroidLauncher.getInstance().s_buy(1002);
				}else if(str.equals("item_2")){
					Log.i("MenuShop","1003");
					AndroidLauncher.getInstance().s_buy(1003);
				}else if(str.equals("item_3")){
					Log.i("MenuShop","1004");
					AndroidLauncher.getInstance().s_buy(1004);
				}else if(str.equals("item_4")){
					Log.i("MenuShop","1005");
					AndroidLauncher.getInstance().s_buy(1005);
				}
			}
		};
		TextureRegionDrawable close_Drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(close_Drawable, close_Drawable);
		close.setBounds(370, 650, close.getWidth()+20, close.getHeight()+20);
		close.setName("close");
		close.addListener(listener);
		addActor(close);
		
		TextureRegionDrawable item_Drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_shop_money));
		Button item;
		// Button i is placed at y = 550 - 90i, so item_0 is at 550 (top row) and item_4 at 190.
		// These match the row backgrounds drawn at 190 + 90i, where row background i = 4 is the
		// one at 550.
		for (int i = 0; i < 5; i++) {
			item = new Button(item_Drawable, item_Drawable);
			item.setName("item_"+i);
			item.setBounds(305, 550-i*90, 144, 72);
			item.addListener(listener);
			addActor(item);
		}
	}
	
	/**
	 * 增加钻石
	 * @param d 增加的钻石数量
	 */
	public void obtainDiamond(int d){
		// The stored value is read first, so the sum starts from the saved count and not the
		// cache. For example, stored 40 with d = 15 writes 55 back.
		diamondAmount = Game.setting.getDiamondAmount();
		diamondAmount += d;
		Game.setting.setDiamondAmount(diamondAmount);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		batch.draw(dialog_bg, 20, 100, 440, 600);
		batch.draw(title_bg, (Game.width-title_bg.getWidth())/2, 630, title_bg.getWidth(), title_bg.getHeight());
		
		batch.draw(title_shop, (Game.width-title_shop.getWidth())/2 , 665, title_shop.getWidth(), title_shop.getHeight());
		
		// Row backgrounds are drawn bottom-up; the loop index here runs opposite to the button and
		// label index.
		for (int i = 0; i < 5; i++) {
			batch.draw(shop_item, 30, 190+i*90, 420, 76);
			batch.draw(diamond, 40, 200+i*90, diamond.getWidth(), diamond.getHeight());
			batch.draw(zengsong, 175, 200+i*90, 50, 50);
		}
		
		// Children are drawn before the labels, so the price text lands on top of each item
		// button.
		super.draw(batch, parentAlpha);
		
		white_font.getData().setScale(0.8f);
		black_font.getData().setScale(0.9f);
		
		for (int i = 0; i < 5; i++) {
			// A label baseline of 600 - 90i puts row 0 text at 600, inside button item_0, which
			// spans y 550 to 622.
			white_font.draw(batch, mai[i]+"个", 95, 600-i*90);
			white_font.draw(batch, song[i]+"个", 235, 600-i*90);
			black_font.draw(batch, "￥:"+money[i]+"元", 325, 600-i*90);
		}
		
		black_font.getData().setScale(0.7f);
		black_font.draw(batch, "持有:", 150, 170);

		batch.draw(diamond,216,140,diamond.getWidth(),diamond.getHeight());
		
		// Re-read every frame, so a purchase credited while the dialog is open shows up without
		// reopening it.
		diamondAmount = Game.setting.getDiamondAmount();
		black_font.draw(batch, diamondAmount+"个", 300, 170);
	}
	
	@Override
	protected void setParent(Group parent) {
		super.setParent(parent);
		// Refreshed only on attach; detaching passes null, and the last value is kept.
		if(parent != null){
			diamondAmount = Game.setting.getDiamondAmount();
		}
	}
	
}
