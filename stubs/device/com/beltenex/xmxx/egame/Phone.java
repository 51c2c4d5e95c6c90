// Stand-in for the phone: builds AndroidLauncher under Robolectric and plays its GL thread, touch
// screen, back key and speaker. Frames are paced in real time, as libGDX reads the frame time from
// the clock.
package com.beltenex.xmxx.egame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.beltenex.xmxx.game.Menu;
import com.beltenex.xmxx.game.PopStar;

import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

public class Phone {
	public final ActivityController<AndroidLauncher> controller;
	public final AndroidLauncher launcher;
	private final AndroidGraphics graphics;
	private final PhoneGL gl = new PhoneGL();
	/** The GL10 handed to the renderer callbacks; libGDX only asks it for strings. */
	private final GL10 gl10 = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] { GL10.class },
			(proxy, method, args) -> method.getName().equals("glGetString") ? gl.glGetString((Integer) args[0]) : null);
	private int width = 480, height = 800;

	/** Starts the game as a new process would: no screens left from an earlier start, billing unpaid. */
	public static Phone start() {
		Menu.exit();
		PopStar.exit();
		LoadScene.screen = null;
		PopStar.packageState = 0;
		EgamePay.setPaying(false);
		return new Phone();
	}

	private Phone() {
		// Every sound the game opens lasts a tenth of a second (Robolectric forgets this after each test).
		ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(100, 0));
		controller = Robolectric.buildActivity(AndroidLauncher.class).setup();
		launcher = controller.get();
		graphics = (AndroidGraphics) launcher.getGraphics();
		graphics.setGL20(gl);
		graphics.onSurfaceCreated(gl10, null);
		graphics.onSurfaceChanged(gl10, width, height);
		frame();
	}

	public Stage stage() {
		return ((GameScreen.MultiScreen) Game.screen.getScreen()).getStage();
	}

	public void frame() {
		sleep(16);
		graphics.onDrawFrame(gl10);
		shadowOf(Looper.getMainLooper()).idle();
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) {
			frame();
		}
	}

	public void seconds(float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end) {
			frame();
		}
	}

	/** A finger down and up at (x, y) in game coordinates (480x800, y up), then a frame. */
	public void tap(float x, float y) {
		float sx = x * width / 480f, sy = (800 - y) * height / 800f;
		long now = SystemClock.uptimeMillis();
		touch(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, sx, sy, 0));
		touch(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, sx, sy, 0));
		frame();
	}

	private void touch(MotionEvent event) {
		graphics.getView().dispatchTouchEvent(event);
		event.recycle();
	}

	/** The back key, pressed and released on the activity. */
	public void back() {
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		launcher.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frame();
	}

	/** The surface takes a new size, as after a rotation or a window change. */
	public void resize(int width, int height) {
		this.width = width;
		this.height = height;
		graphics.onSurfaceChanged(gl10, width, height);
		frame();
	}

	/**
	 * The activity is paused. libGDX waits on the main thread until the GL thread has drawn one more
	 * frame, so a second thread plays the GL thread meanwhile.
	 */
	public void pause() {
		AtomicBoolean paused = new AtomicBoolean();
		Thread glThread = new Thread(() -> {
			while (!paused.get()) {
				sleep(16);
				graphics.onDrawFrame(gl10);
			}
		});
		glThread.start();
		controller.pause();
		paused.set(true);
		try {
			glThread.join();
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
