package com.beltenex.xmxx.game;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.beltenex.xmxx.egame.Game;
import com.beltenex.xmxx.egame.Phone;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the game on the stand-in phone before each test, and reads its board. */
@RunWith(RobolectricTestRunner.class)
public abstract class PhoneTest {
	protected Phone phone;

	@Before
	public void startPhone() {
		phone = Phone.start();
	}

	/** The top-level actor of this class on the current screen, or null. */
	protected <T> T find(Class<T> type) {
		for (Actor actor : phone.stage().getRoot().getChildren()) {
			if (type.isInstance(actor)) {
				return type.cast(actor);
			}
		}
		return null;
	}

	/** A board in the save format: x-major, one colour digit a cell, '9' for empty. */
	protected static String pattern(String columns) {
		StringBuilder board = new StringBuilder();
		for (String column : columns.split(" ")) {
			board.append((column + "9999999999").substring(0, 10));
		}
		while (board.length() < 100) {
			board.append("9999999999");
		}
		return board.toString();
	}

	/** A full board with only vertical pairs: colour (x + y / 2) % 5. */
	protected static String full() {
		StringBuilder board = new StringBuilder();
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				board.append((x + y / 2) % 5);
			}
		}
		return board.toString();
	}

	/** Saves this board, level and score, then taps Continue and lets the stars land. */
	protected void continueWith(String board, int level, long score) {
		Game.setting.saveLevel(level);
		Game.setting.saveScore(score);
		Game.setting.saveStarGrid(board);
		Game.setting.setStarGridAlive(true);
		phone.tap(240, 293);
		phone.seconds(0.6f);
	}

	protected void newGame() {
		phone.tap(240, 393);
		phone.seconds(2.7f);
	}

	/** The board as it stands, in the save format. */
	protected static String board() {
		char[] cells = pattern("").toCharArray();
		for (Actor actor : PopStar.starWorld.getChildren()) {
			if (actor instanceof PopStarStar && actor.isVisible()) {
				PopStarStar star = (PopStarStar) actor;
				cells[star.getGridX() * 10 + star.getGridY()] = (char) ('0' + star.getStarColor());
			}
		}
		return new String(cells);
	}

	protected static int starsLeft() {
		return 100 - board().replaceAll("[^9]", "").length();
	}

	protected void tapStar(int x, int y) {
		phone.tap(x * 48 + 24, y * 48 + 24);
	}
}
