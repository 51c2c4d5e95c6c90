/*
 * Holds the one active MultiScreen and passes libGDX lifecycle calls on to it. setScreen hides the
 * old screen and sends input to the new screen's stage. render clears the frame, advances the
 * stage unless paused, draws it and then calls the screen's own render. Back-key presses are
 * stored as a flag and delivered at the end of the next render. setStart and setItem change
 * AndroidLauncher and PopStar state or add a PopTipsLayer to the current screen, depending on the
 * type passed in.
 */
package com.beltenex.xmxx.egame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.viewport.ScalingViewport;
import com.beltenex.xmxx.game.Menu;
import com.beltenex.xmxx.game.PopStar;
import com.beltenex.xmxx.game.PopTipsLayer;

public class GameScreen {
	private boolean pause, onBackPressed;
	private MultiScreen screen;

	public static GameScreen create() {
		return new GameScreen();
	}

	private GameScreen() {
	}

	public void setScreen(MultiScreen screen) {// 隐藏上一个界面并切换到新界面
		if (Game.exist(this.screen)) {
			this.screen.hide();
			// Input is detached here so the hidden stage stops receiving touches, even when the
			// new screen is absent.
			Game.input.setInputProcessor(null);
		}
		this.screen = screen;
		if (Game.exist(this.screen)) {
			// A new screen always starts unpaused, even if the previous one was paused.
			pause = false;
			this.screen.show();
			// Resizing straight away fits the viewport to the current window before the first
			// draw.
			this.screen.resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			Game.input.setInputProcessor(this.screen.getStage());
		}
	}

	public void render() {// 每次的刷新
		Game.gl.glClearColor(0, 0, 0, 0);
		Game.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		if (Game.exist(screen)) {
			// Pausing freezes actions only; the stage is still drawn, so the frozen scene stays on
			// screen.
			if (!pause) {
				screen.getStage().act(Gdx.graphics.getDeltaTime());
			}
			screen.getStage().draw();
			screen.render(Gdx.graphics.getDeltaTime());
		}

		// Only one back press is delivered per frame, because the flag is cleared after a single
		// call; several presses between frames count as one.
		if (onBackPressed) {// 安卓手机的返回按键
			screen.onBackPressed();
			onBackPressed = false;
		}
	}

	public void pause() {// 返回的时候 暂停
		if (Game.exist(screen)) {
			screen.pause();
		}
	}

	public void resume() {// 重新来到这个界面的时候
		if (Game.exist(screen)) {
			screen.resume();
		}
	}

	public void resize(int width, int height) {// 横竖屏的切换
		if (Game.exist(screen)) {
			screen.resize(width, height);
		}
	}

	public void dispose() {// 销毁的时候
		if (Game.exist(screen)) {
			screen.hide();
			// The stage is disposed here, not by the screen, since MultiScreen does not override
			// ScreenAdapter's dispose.
			screen.getStage().dispose();
			screen.dispose();
			screen = null;
		}
	}

	public Screen getScreen() {// 返回当前界面
		return screen;
	}

	public void setPause(boolean pause) {
		this.pause = pause;
	}

	public void onBackPressed() {
		onBackPressed = true;
	}

	public void setStart(int type) {

		// Types 0 and 2 act the same way. Each resets three launcher fields, then packageState 2
		// or 3 starts the next level, 4 resets the saved level to 0 and shows the menu, and any
		// other state does nothing more. Type 1 shows tip layer 0, and other types are ignored.
		switch (type) {
		case 0:
			AndroidLauncher.getInstance().buyStart = -1;
			AndroidLauncher.getInstance().buyId = -1;
			AndroidLauncher.getInstance().isDiamondLess = false;

			if (PopStar.packageState == 2 || PopStar.packageState == 3) {
				PopStar.score.initNextLevel();
			} else if (PopStar.packageState == 4) {
				Game.setting.saveLevel(0);
				Menu.showScreen();
			}
			break;
		case 1:
			screen.addActor(new PopTipsLayer(0));
			break;
		case 2:
			AndroidLauncher.getInstance().buyStart = -1;
			AndroidLauncher.getInstance().buyId = -1;
			AndroidLauncher.getInstance().isDiamondLess = false;

			if (PopStar.packageState == 2 || PopStar.packageState == 3) {
				PopStar.score.initNextLevel();
			} else if (PopStar.packageState == 4) {
				Game.setting.saveLevel(0);
				Menu.showScreen();
			}
			break;
		default:
			break;
		}
	}

	public void setItem() {
		screen.addActor(new PopTipsLayer(1));
	}

	public static class MultiScreen extends ScreenAdapter {
		/**
		 * The stage has a fixed virtual size that Scaling.stretch spreads over the whole window,
		 * ignoring aspect ratio. For example, a 480x800 stage on a 1080x1920 window is scaled 2.25
		 * across and 2.4 down.
		 */
		private Stage stage = new Stage(new ScalingViewport(Scaling.stretch, Game.width, Game.height, new OrthographicCamera()));

		public Stage getStage() {
			return stage;
		}

		@Override
		public void resize(int width, int height) {
			// Passing true re-centres the camera, so stage coordinate (0,0) stays at the
			// bottom-left corner.
			stage.getViewport().update(width, height, true);
		}

		public void clearActors() {
			stage.getRoot().clear();
		}

		public void addActor(Actor actor) {
			stage.addActor(actor);
		}

		public void addAction(Action action) {
			stage.addAction(action);
		}

		/**
		 * Does nothing by default; a subclass overrides it to respond to the back key.
		 */
		public void onBackPressed() {
		}
	}
}
