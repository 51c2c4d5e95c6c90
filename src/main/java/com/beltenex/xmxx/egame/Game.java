/*
 * Holds the game's shared state in static fields and forwards each libGDX lifecycle call to the
 * current GameScreen. create builds the screen, player, setting and asset objects, loads the
 * assets and then shows the menu. dispose clears those fields and calls the exit hooks of Menu and
 * PopStar.
 */
package com.beltenex.xmxx.egame;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.beltenex.xmxx.game.Menu;
import com.beltenex.xmxx.game.PopStar;

public class Game extends Gdx implements ApplicationListener {

	public static final int width = 480;
	public static final int height = 800;

	public static GameAssets assets;
	public static GameScreen screen;
	public static GamePlayer player;
	public static GameSetting setting;

	public static void onBackPressed () {
		screen.onBackPressed();
	}

	public static boolean exist (Object object) {
		return object != null;
	}

	@Override
	public void create () {
		screen = GameScreen.create();
		player = GamePlayer.create();
		setting = GameSetting.create();
		assets = GameAssets.create();
		// Assets are fully loaded before Menu.showScreen runs, so the menu can use them as soon as
		// it appears.
		assets.loadAssets();

		Menu.showScreen();
	}

	@Override
	public void render () {
		screen.render();
	}

	@Override
	public void pause () {
		screen.pause();
	}

	@Override
	public void resume () {
		screen.resume();
	}

	@Override
	public void resize (int width, int height) {
		screen.resize(width, height);
	}

	@Override
	public void dispose () {
		screen = null;
		player = null;
		setting = null;
		assets = null;
		Menu.exit();
		PopStar.exit();
	}
}
