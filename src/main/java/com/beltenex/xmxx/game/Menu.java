/*
 * Builds the main menu screen once and keeps it, with its dialogs, in static fields so that
 * MenuButton can attach the dialogs by reference. showScreen reuses the cached screen until exit
 * clears it. After that, the next call builds a new screen with fresh dialogs and restarts the
 * music.
 */
package com.beltenex.xmxx.game;

import com.beltenex.xmxx.egame.Game;
import com.beltenex.xmxx.egame.GameScreen;

public class Menu extends GameScreen.MultiScreen{
	public static MenuFirework firework;
	public static MenuHelp help;
	public static MenuCdkey cdkey;
	public static MenuShop shop;
	public static MenuPresent present;
	public static MenuBg bg;
	public static MenuButton button;
	public static GengduoLayer gengduoLayer;
	public static JingxiLayer jingxi;
	public static Menu screen;
	
	public static void showScreen(){
		if(screen == null){
			screen = new Menu();
		}
		Game.screen.setScreen(screen);
	}
	
	public static void exit(){
		screen = null;
	}
	
	private Menu(){
		bg = new MenuBg();
		button = new MenuButton();
		firework = new MenuFirework();
		help = new MenuHelp();
		cdkey = new MenuCdkey();
		shop = new MenuShop();
		present = new MenuPresent();
		gengduoLayer = new GengduoLayer();
		jingxi = new JingxiLayer();
		
		// Only the background, buttons and fireworks start attached, drawn in that order so the
		// fireworks appear above the buttons; dialogs are appended later and so draw above all
		// three.
		addActor(bg);
		addActor(button);
		addActor(firework);
		
		Game.player.playMusic(Game.assets.music_bgm);
	}
	
	@Override
	public void onBackPressed(){
		// Closes one dialog per press, checked in this order. With none of these dialogs attached,
		// the app exits.
		if(help.getParent() != null){
			help.remove();
		}else if(cdkey.getParent() != null){
			cdkey.remove();
		}else if(shop.getParent() != null){
			shop.remove();
		}else if(present.getParent() != null){
			present.remove();
		}else if(gengduoLayer.getParent() != null){
			gengduoLayer.remove();
		}else if(jingxi.getParent() != null){
			jingxi.remove();
		}else{
			Game.app.exit();
		}
	}
}
