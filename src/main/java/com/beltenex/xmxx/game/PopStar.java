/*
 * Main play screen, kept as a single reused instance. The private constructor builds the
 * background, firework, star world, prop and score actors and publishes them through static
 * fields. showScreen switches Game.screen to this screen and restarts play in new or continue
 * mode. exit drops the instance, so the next showScreen rebuilds everything.
 */
package com.beltenex.xmxx.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.beltenex.xmxx.egame.Game;
import com.beltenex.xmxx.egame.GameScreen;

//游戏主界面
public class PopStar extends GameScreen.MultiScreen {
	
	//游戏背景
	public static PopStarBg bg;
	//游戏焰火特效
	public static PopStarFirework firework;
	
	//游戏世界
	public static PopStarWorld starWorld;
	//游戏道具
	public static PopStarProp prop;
	//游戏得分
	public static PopStarScore score;
	
	//游戏暂停层
	public static PopStarPause pause;
	
	//游戏云层
	public static PopStarYouhun youhun;
	
	/**
	 * Start modes for start(); any other value only resets the components.
	 */
	public static int Mode_NewGame = 0;
	public static int Mode_CtnuGame = 1;
	/**加载游戏数据,新游戏or继续游戏**/
	public static int packageState = 0;
	
	private static PopStar screen;
	
	public static void showScreen(int startMode){
		if(screen == null){
			screen = new PopStar();
		}
		Game.screen.setScreen(screen);
		screen.start(startMode);
	}
	
	public static void exit(){
		screen = null;
	}
	
	/**
	 * Replaces the static youhun with a new actor and returns it without adding it to the screen.
	 */
	public static Actor showYun(){
		youhun=new PopStarYouhun();
		return youhun;
	}

	private PopStar() {
		
		//初始化各对象
		bg = new PopStarBg();
		firework = new PopStarFirework();
		starWorld = new PopStarWorld();
		prop = new PopStarProp();
		score = new PopStarScore();
		pause = new PopStarPause();
		youhun = new PopStarYouhun();
		
		//加入到视图中
		addActor(bg);
		addActor(firework);
		addActor(starWorld);
		addActor(prop);
		addActor(score);
		
	}
	
	public void start(int startMode){
		score.reset();
		starWorld.reset();
		prop.reset();
		if(startMode == Mode_NewGame){//新游戏
			// A new game stores saved level 0 before scoring starts.
			Game.setting.saveLevel(0);
			score.start();
		}else if(startMode == Mode_CtnuGame){//继续游戏
			// On continue, saved level 0 starts fresh. Otherwise a live saved grid restores both
			// the world and the score; without one, the score is restored and start() then runs.
			if(Game.setting.getSaveLevel() == 0){
				score.start();
			}else{
				if(Game.setting.starGridAlive()){
					starWorld.loadSaveData();
					score.loadSaveData();
				}else{
					score.loadSaveData();
					score.start();
				}
			}
		}
	}
	
	@Override
	public void pause(){
		// Score is saved first, then the star world.
		score.saveData();
		starWorld.saveData();
	}
	
	//手机返回按键
	@Override
	public void onBackPressed() {
		// The back key toggles the pause layer, adding it when detached and removing it when
		// shown.
		if(pause.getParent() == null){
			addActor(pause);
		}else{
			pause.remove();
		}
	}
}
