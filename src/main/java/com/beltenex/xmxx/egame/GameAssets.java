/*
 * Loads and holds the fonts, background music, sound effects and textures the game draws and
 * plays, as public fields that other code reads. Game.create gets an instance through create and
 * then calls loadAssets; until then every field is null. loadAssets builds each asset from a fixed
 * path in the internal assets. Each font page and texture is then passed to setFilter so that it
 * is drawn with linear filtering when scaled.
 */
package com.beltenex.xmxx.egame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class GameAssets {

	//字体
	public BitmapFont fnt1;
	/**
	 * Second font, loaded the same way as fnt1 from its own .fnt descriptor and page image.
	 */
	public BitmapFont fnt2;

	//音乐
	public Music music_bgm;

	/**
	 * Sound fields are loaded whole through Gdx.audio.newSound, which suits short effects that may
	 * overlap; the beep and clear sounds are distinguished only by their file names.
	 */
	public Sound sound_beep;
	public Sound sound_clear;
	public Sound sound_coin;		//获得金币
	public Sound sound_coinsin;		//购买花钱
	public Sound sound_combo_1;	//combo声音
	public Sound sound_combo_2;
	public Sound sound_combo_3;
	public Sound sound_fireworks_01;//烟花1
	public Sound sound_fireworks_02;//烟花2
	public Sound sound_fireworks_03;//烟花3
	public Sound sound_good1;		//赞美1
	public Sound sound_good2;		//赞美2
	public Sound sound_good3;		//赞美3
	public Sound sound_good4;		//赞美4
	public Sound sound_good5;		//赞美5
	public Sound sound_landing;		//下落声
	public Sound sound_nextgame;	//切屏声
	public Sound sound_pop;		//星星爆炸声
	public Sound sound_propbomb;	//炸弹雷声
	public Sound sound_proppaint;	//泡泡喷射声
	public Sound sound_proprainbow;//彩虹声
	public Sound sound_readygo;	//切屏声
	public Sound sound_select;		//连线声

	//图片
	public Texture bg_menu;
	/**
	 * Loaded from a .png file, while the other two backgrounds are .jpg files.
	 */
	public Texture bg_menu_new;
	public Texture bg_popstar;

	/**
	 * Each of the five colours has a plain texture and a _heart texture, and they are loaded and
	 * filtered as pairs.
	 */
	public Texture star_blue;
	public Texture star_blue_heart;
	public Texture star_green;
	public Texture star_green_heart;
	public Texture star_purple;
	public Texture star_purple_heart;
	public Texture star_red;
	public Texture star_red_heart;
	public Texture star_yellow;
	public Texture star_yellow_heart;

	/**
	 * Six praise images plus one level-clear image; which one is shown is decided by the code that
	 * reads these fields.
	 */
	public Texture prompt_praise1;
	public Texture prompt_praise2;
	public Texture prompt_praise3;
	public Texture prompt_praise4;
	public Texture prompt_praise5;
	public Texture prompt_praise6;
	public Texture prompt_level_clear;

	/**
	 * button_sound_on and button_sound_off form a pair of images; each of the other buttons has a
	 * single image.
	 */
	public Texture button_cdkey;	
	public Texture button_ctnu;
	public Texture button_help;
	public Texture button_present;
	public Texture button_sound_off;
	public Texture button_sound_on;
	public Texture button_start;
	public Texture button_shop;

	/**
	 * Dialog frame, title and control textures; each dialog title is its own image rather than
	 * text drawn with a font.
	 */
	public Texture dialog_bg;
	public Texture dialog_bg2;
	public Texture dialog_close;
	public Texture dialog_shadow;
	public Texture dialog_lingqu;
	public Texture dialog_lingqu1;
	public Texture dialog_zengsong;
	public Texture dialog_text_bg;
	public Texture dialog_title_bg;
	public Texture dialog_title_cdkey;
	public Texture dialog_title_help;
	public Texture dialog_title_lottery;
	public Texture dialog_title_pause;
	public Texture dialog_title_present;
	public Texture dialog_title_tips;
	public Texture dialog_title_shop;
	public Texture dialog_xianshi_bg;
	
	/**
	 * Shop and package dialog pieces; loadAssets creates them in the same block as the prop
	 * textures, not with the other dialog textures.
	 */
	public Texture dialog_closeBtn;
	public Texture dialog_openBtn;
	public Texture dialog_PriceNum1;
	public Texture dialog_PriceNum2;
	public Texture dialog_Package_bg1;
	public Texture dialog_Package_bg2;
	public Texture dialog_Package_bg3;
	public Texture dialog_Package_bg4;
	public Texture dialog_Package_item1;
	public Texture dialog_Package_item2;
	public Texture dialog_guang;
	
	/**
	 * Prop icons; prop_pause belongs to this group and is loaded with the other props.
	 */
	public Texture prop_bomb;
	public Texture prop_diamond;
	public Texture prop_paint;
	public Texture prop_pause;
	public Texture prop_rainbow;
	public Texture prop_diamond_bg;//购买钻石背景
	public Texture prop_paint_bg;		//游戏中道具背景花
	public Texture prop_paint_arrow; 	//游戏中道具背景箭头
	public Texture prop_paint_back;	//游戏中道具背景灰底
	
	/**
	 * Pause dialog pieces, loaded in their own block after the main dialog textures.
	 */
	public Texture dialog_pause_back;
	public Texture dialog_pause_keep;
	public Texture dialog_pause_keep_circle;

	public Texture dialog_over_keep;

	/**
	 * Two help pages, each a separate texture.
	 */
	public Texture dialog_help_1;
	public Texture dialog_help_2;
	
	public Texture dialog_shop_item;
	public Texture dialog_shop_money;
	
	/**
	 * These five are created alongside other groups in loadAssets: gengduo, guanyu and guanyuBg
	 * with the dialog textures, and jingxiBg and jingxiBtn with the prop textures.
	 */
	public Texture gengduo;
	public Texture guanyu;
	public Texture guanyuBg;
	public Texture jingxiBg;
	public Texture jingxiBtn;

	/**
	 * Package-private factory called from Game.create; each call makes a new, empty instance, so
	 * loadAssets must run before any field is read.
	 */
	static GameAssets create () {
		return new GameAssets();
	}

	/**
	 * Private, so instances come only from create.
	 */
	private GameAssets () {
	}

	/**
	 * Must run on the libGDX rendering thread with a live GL context, as Game.create does, because
	 * creating a Texture uploads it to the GPU. If a file is missing, its constructor throws and
	 * the load stops part way, leaving every field after that point null.
	 */
	public void loadAssets () {
		// The last argument, false, leaves the glyphs unflipped, matching libGDX's default y-up
		// coordinates.
		fnt1 = new BitmapFont(Gdx.files.internal("font/fnt1.fnt"), Gdx.files.internal("font/fnt1_0.png"), false);
		// The font's page texture gets the same linear filter as the images, so scaled text is
		// smoothed too.
		setFilter(fnt1.getRegion().getTexture());

		fnt2 = new BitmapFont(Gdx.files.internal("font/fnt2.fnt"), Gdx.files.internal("font/fnt2_0.png"), false);
		setFilter(fnt2.getRegion().getTexture());

		// Music streams from its file instead of decoding it all into memory, which suits a long
		// background track; starting playback is left to the calling code.
		music_bgm = Gdx.audio.newMusic(Gdx.files.internal("music/bgm.ogg"));

		// The effects mix .ogg files with the .mp3 praise sounds, and both formats go through the
		// same newSound call.
		sound_beep = Gdx.audio.newSound(Gdx.files.internal("music/beep.ogg"));
		sound_clear = Gdx.audio.newSound(Gdx.files.internal("music/clear.ogg"));
		sound_coin = Gdx.audio.newSound(Gdx.files.internal("music/coin.ogg"));
		sound_coinsin = Gdx.audio.newSound(Gdx.files.internal("music/coinsin.ogg"));
		sound_combo_1 = Gdx.audio.newSound(Gdx.files.internal("music/combo_1.ogg"));
		sound_combo_2 = Gdx.audio.newSound(Gdx.files.internal("music/combo_2.ogg"));
		sound_combo_3 = Gdx.audio.newSound(Gdx.files.internal("music/combo_3.ogg"));
		sound_good1 = Gdx.audio.newSound(Gdx.files.internal("music/good1.mp3"));
		sound_good2 = Gdx.audio.newSound(Gdx.files.internal("music/good2.mp3"));
		sound_good3 = Gdx.audio.newSound(Gdx.files.internal("music/good3.mp3"));
		sound_good4 = Gdx.audio.newSound(Gdx.files.internal("music/good4.mp3"));
		sound_good5 = Gdx.audio.newSound(Gdx.files.internal("music/good5.mp3"));
		sound_fireworks_01 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_01.ogg"));
		sound_fireworks_02 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_02.ogg"));
		sound_fireworks_03 = Gdx.audio.newSound(Gdx.files.internal("music/fireworks_03.ogg"));
		sound_landing = Gdx.audio.newSound(Gdx.files.internal("music/landing.ogg"));
		sound_nextgame = Gdx.audio.newSound(Gdx.files.internal("music/nextgame.ogg"));
		sound_pop = Gdx.audio.newSound(Gdx.files.internal("music/pop.ogg"));
		sound_propbomb = Gdx.audio.newSound(Gdx.files.internal("music/propbomb.ogg"));
		sound_proppaint = Gdx.audio.newSound(Gdx.files.internal("music/proppaint.ogg"));
		sound_proprainbow = Gdx.audio.newSound(Gdx.files.internal("music/proprainbow.ogg"));
		sound_readygo = Gdx.audio.newSound(Gdx.files.internal("music/readygo.ogg"));
		sound_select = Gdx.audio.newSound(Gdx.files.internal("music/select.ogg"));

		// A Texture built from a path string reads from the internal assets, the same place
		// Gdx.files.internal uses for the fonts and audio.
		bg_menu = new Texture("image/bg_menu.jpg");
		bg_popstar = new Texture("image/bg_popstar.jpg");
		bg_menu_new = new Texture("image/bg_menu_new.png");
		// Within each group, filtering is applied after all of the group's textures are created;
		// the order does not matter, since each call affects only its own texture.
		setFilter(bg_menu);
		setFilter(bg_popstar);
		setFilter(bg_menu_new);

		// Colours are loaded in the same order as the fields: blue, green, purple, red, yellow,
		// each plain image followed by its heart image.
		star_blue = new Texture("image/star_blue.png");
		star_blue_heart = new Texture("image/star_blue_heart.png");
		star_green = new Texture("image/star_green.png");
		star_green_heart = new Texture("image/star_green_heart.png");
		star_purple = new Texture("image/star_purple.png");
		star_purple_heart = new Texture("image/star_purple_heart.png");
		star_red = new Texture("image/star_red.png");
		star_red_heart = new Texture("image/star_red_heart.png");
		star_yellow = new Texture("image/star_yellow.png");
		star_yellow_heart = new Texture("image/star_yellow_heart.png");
		setFilter(star_blue);
		setFilter(star_blue_heart);
		setFilter(star_green);
		setFilter(star_green_heart);
		setFilter(star_purple);
		setFilter(star_purple_heart);
		setFilter(star_red);
		setFilter(star_red_heart);
		setFilter(star_yellow);
		setFilter(star_yellow_heart);

		// The praise images are numbered 1 to 6 to match their fields, and the level-clear image
		// follows them.
		prompt_praise1 = new Texture("image/prompt_praise1.png");
		prompt_praise2 = new Texture("image/prompt_praise2.png");
		prompt_praise3 = new Texture("image/prompt_praise3.png");
		prompt_praise4 = new Texture("image/prompt_praise4.png");
		prompt_praise5 = new Texture("image/prompt_praise5.png");
		prompt_praise6 = new Texture("image/prompt_praise6.png");
		prompt_level_clear = new Texture("image/prompt_level_clear.png");
		setFilter(prompt_praise1);
		setFilter(prompt_praise2);
		setFilter(prompt_praise3);
		setFilter(prompt_praise4);
		setFilter(prompt_praise5);
		setFilter(prompt_praise6);
		setFilter(prompt_level_clear);

		// Button textures are created in a different order from their field declarations, which
		// has no effect because each goes to its own field.
		button_start = new Texture("image/button_start.png");
		button_ctnu = new Texture("image/button_ctnu.png");
		button_shop = new Texture("image/button_shop.png");
		button_sound_on = new Texture("image/button_sound_on.png");
		button_sound_off = new Texture("image/button_sound_off.png");
		button_help = new Texture("image/button_help.png");
		button_cdkey = new Texture("image/button_cdkey.png");
		button_present = new Texture("image/button_present.png");
		setFilter(button_start);
		setFilter(button_ctnu);
		setFilter(button_shop);
		setFilter(button_sound_on);
		setFilter(button_sound_off);
		setFilter(button_help);
		setFilter(button_cdkey);
		setFilter(button_present);
		
		// Props, shop and package pieces and the jingxi images are all created first, then
		// filtered in one run that starts with the jingxi pair.
		prop_diamond = new Texture("image/prop_diamond.png");
		prop_diamond_bg = new Texture("image/prop_diamond_bg.png");
		prop_pause = new Texture("image/prop_pause.png");
		prop_bomb = new Texture("image/prop_bomb.png");
		prop_paint = new Texture("image/prop_paint.png");
		prop_rainbow = new Texture("image/prop_rainbow.png");
		prop_paint_bg = new Texture("image/prop_paint_bg.png");
		prop_paint_arrow = new Texture("image/prop_paint_arrow.png");
		prop_paint_back = new Texture("image/prop_paint_back.png");
		dialog_closeBtn = new Texture("image/dialog_closeBtn.png");
		dialog_openBtn = new Texture("image/dialog_openBtn.png");
		dialog_PriceNum1 = new Texture("image/dialog_PriceNum1.png");
		dialog_PriceNum2 = new Texture("image/dialog_PriceNum2.png");
		dialog_Package_bg1 = new Texture("image/dialog_Package_bg1.png");
		dialog_Package_bg2 = new Texture("image/dialog_Package_bg2.png");
		dialog_Package_bg3 = new Texture("image/dialog_Package_bg3.png");
		dialog_Package_bg4 = new Texture("image/dialog_Package_bg4.png");
		dialog_Package_item1 = new Texture("image/dialog_Package_item1.png");
		dialog_Package_item2 = new Texture("image/dialog_Package_item2.png");
		dialog_guang = new Texture("image/dialog_guang.png");
		jingxiBg = new Texture("image/jingxiBg.png");
		jingxiBtn = new Texture("image/jingxiBtn.png");
		setFilter(jingxiBg);
		setFilter(jingxiBtn);	
		setFilter(prop_diamond);
		setFilter(prop_diamond_bg);
		setFilter(prop_pause);
		setFilter(prop_bomb);
		setFilter(prop_paint);
		setFilter(prop_rainbow);
		setFilter(prop_paint_bg);
		setFilter(prop_paint_arrow);
		setFilter(dialog_closeBtn);
		setFilter(dialog_openBtn);
		setFilter(dialog_PriceNum1);
		setFilter(dialog_PriceNum2);
		setFilter(prop_paint_back);
		setFilter(dialog_Package_bg1);
		setFilter(dialog_Package_bg2);
		setFilter(dialog_Package_bg3);
		setFilter(dialog_Package_bg4);
		setFilter(dialog_Package_item1);
		setFilter(dialog_Package_item2);
		setFilter(dialog_guang);

		// Main dialog textures together with gengduo, guanyu and guanyuBg; the filter run after
		// them covers every texture created in this block.
		dialog_bg = new Texture("image/dialog_bg.png");
		dialog_bg2 = new Texture("image/dialog_bg2.png");
		dialog_close = new Texture("image/dialog_close.png");
		dialog_shadow = new Texture("image/dialog_shadow.png");
		dialog_lingqu = new Texture("image/dialog_lingqu.png");
		dialog_lingqu1 = new Texture("image/dialog_lingqu1.png");
		dialog_zengsong = new Texture("image/dialog_zengsong.png");
		dialog_text_bg = new Texture("image/dialog_text_bg.png");
		dialog_title_bg = new Texture("image/dialog_title_bg.png");
		dialog_title_cdkey = new Texture("image/dialog_title_cdkey.png");
		dialog_title_help = new Texture("image/dialog_title_help.png");
		dialog_title_lottery = new Texture("image/dialog_title_lottery.png");
		dialog_title_pause = new Texture("image/dialog_title_pause.png");
		dialog_title_present = new Texture("image/dialog_title_present.png");
		dialog_title_tips = new Texture("image/dialog_title_tips.png");
		dialog_xianshi_bg = new Texture("image/dialog_xianshi_bg.png");
		dialog_title_shop = new Texture("image/dialog_title_shop.png");
		gengduo = new Texture("image/gengduo.png");
		guanyu = new Texture("image/guanyu.png");
		guanyuBg = new Texture("image/guanyuBg.png");
		setFilter(gengduo);
		setFilter(guanyu);
		setFilter(guanyuBg);
		setFilter(dialog_bg);
		setFilter(dialog_bg2);
		setFilter(dialog_close);
		setFilter(dialog_shadow);
		setFilter(dialog_lingqu);
		setFilter(dialog_lingqu1);
		setFilter(dialog_zengsong);
		setFilter(dialog_text_bg);
		setFilter(dialog_title_bg);
		setFilter(dialog_title_cdkey);
		setFilter(dialog_title_help);
		setFilter(dialog_title_lottery);
		setFilter(dialog_title_pause);
		setFilter(dialog_title_present);
		setFilter(dialog_xianshi_bg);
		setFilter(dialog_title_shop);
		setFilter(dialog_title_tips);

		// Pause dialog pieces get their own block, created and filtered together.
		dialog_pause_back = new Texture("image/dialog_pause_back.png");
		dialog_pause_keep = new Texture("image/dialog_pause_keep.png");
		dialog_pause_keep_circle = new Texture("image/dialog_pause_keep_circle.png");
		setFilter(dialog_pause_back);
		setFilter(dialog_pause_keep);
		setFilter(dialog_pause_keep_circle);
		
		// Single texture, created and filtered on its own.
		dialog_over_keep = new Texture("image/dialog_over_keep.png");
		setFilter(dialog_over_keep);
		
		// Both help pages are loaded before either is filtered, like the other groups.
		dialog_help_1 = new Texture("image/dialog_help_1.png");
		dialog_help_2 = new Texture("image/dialog_help_2.png");
		setFilter(dialog_help_1);
		setFilter(dialog_help_2);
		
		// Last group loaded; because a failure earlier in the method stops it, these two are the
		// first to stay null.
		dialog_shop_item = new Texture("image/dialog_shop_item.png");
		dialog_shop_money = new Texture("image/dialog_shop_money.png");
		setFilter(dialog_shop_item);
		setFilter(dialog_shop_money);
	}

	/**
	 * Uses linear filtering for both minification and magnification, which blends neighbouring
	 * texels so images drawn at a size other than their own look smooth rather than blocky.
	 */
	private void setFilter (Texture texture) {
		texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
	}
}
