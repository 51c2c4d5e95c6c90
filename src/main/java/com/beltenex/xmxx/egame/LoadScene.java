package com.beltenex.xmxx.egame;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.beltenex.xmxx.game.Menu;

public class LoadScene extends GameScreen.MultiScreen {
	public static LoadScene screen;

	/**
	 * The scene is built once and reused; later calls only switch to it.
	 */
	public static void showScreen() {
		if (screen == null)
			screen = new LoadScene();
		Game.screen.setScreen(screen);
	}

	public static LoadLayer layer;

	private LoadScene() {
		layer = new LoadLayer();
		this.addActor(layer);
	}

	/**
	 * Full-screen 480x800 actor; the logo is drawn centred on (240, 400).
	 */
	class LoadLayer extends Actor {
		public int drawCount = 0;
		public Texture loadSprite;
		public Texture bg;

		public LoadLayer() {
			this.setBounds(0, 0, Game.width, Game.height);
			loadSprite = new Texture("image/kuwo.png");
			loadSprite.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			bg = new Texture("image/commonBg.png");
			bg.setFilter(TextureFilter.Linear, TextureFilter.Linear);
			Log.i("LoadLayer", "LoadLayer()");
			if (Menu.screen == null){
				Log.i("LoadLayer", "Menu.screen == null");
			}
			if (Menu.screen == null){
				Log.i("LoadLayer", "(Menu.screen.screen == null");
			}
		}

		@Override
		public void draw(Batch batch, float parentAlpha) {
			batch.draw(bg, 0, 0, Game.width, Game.height);
			float _width = loadSprite.getWidth();
			float _height = loadSprite.getHeight();
			batch.draw(loadSprite, 240 - _width / 2, 400 - _height / 2,
					_width, _height);
			// after 200 frames, switch to the menu
			if (drawCount == 200) {
				// Counts draw calls, not time: drawCount starts at 0, so the switch happens on the
				// 201st drawn frame, about 3.3 s at 60 fps.
				this.backcall();
			}
			drawCount++;
		}
		public void backcall() {
			Log.i("LoadLayer", "fn1()");
			// Detached before the switch so this actor is not drawn again and backcall runs only
			// once.
			this.remove();
			Menu.showScreen();
			// Freed on the next frame, once the batch has drawn this one.
			Game.app.postRunnable(new Runnable() {
				@Override
				public void run() {
					loadSprite.dispose();
					bg.dispose();
				}
			});
		}
	}
}
