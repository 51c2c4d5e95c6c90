/*
 * Checks rules directly on the game's objects rather than through taps. These cover level targets,
 * the end-of-level bonus, how settings keep items and diamonds, how a buy request is refused or
 * aliased, and that a saved board loads and saves unchanged. Tests that need the play screen open
 * it first with continueWith.
 */
package com.beltenex.xmxx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.beltenex.xmxx.egame.Game;
import com.beltenex.xmxx.egame.GameSetting;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class RulesTest extends PhoneTest {
	@Test
	public void levelTargets() {
		continueWith(full(), 1, 0);
		// loadSaveData takes the target from the saved level; from level 0, each initNextLevel
		// moves on one level.
		long[] targets = { 1000, 2500, 4500, 6520 };
		for (int level = 1; level <= 4; level++) {
			Game.setting.saveLevel(level);
			PopStar.score.loadSaveData();
			assertEquals(targets[level - 1], PopStar.score.target);
		}
		Game.setting.saveLevel(0);
		PopStar.score.loadSaveData();
		PopStar.score.initNextLevel();
		assertEquals(1000, PopStar.score.target);
		PopStar.score.initNextLevel();
		assertEquals(2500, PopStar.score.target);
	}

	@Test
	public void leftoverBonusShrinksToNothingAtTen() {
		continueWith(full(), 1, 0);
		// For these counts the bonus is 2000 - left * left * 20: 0 left gives 2000, 9 left gives
		// 2000 - 1620 = 380, and 10 left gives 0.
		long[] bonus = { 2000, 380, 0 };
		int[] left = { 0, 9, 10 };
		for (int i = 0; i < 3; i++) {
			long before = PopStar.score.score;
			PopStar.score.showSurplus(left[i]);
			assertEquals(bonus[i], PopStar.score.score - before);
		}
	}

	@Test
	public void settingsKeepEachItemAndTheFirstRun() {
		// Items 1 to 3 are kept, but item 4 reads back 0 after being set to 6; a second
		// GameSetting from create() reports the first run as done.
		Game.setting.setItem(1, 3);
		Game.setting.setItem(2, 4);
		Game.setting.setItem(3, 5);
		Game.setting.setItem(4, 6);
		assertEquals(3, Game.setting.getItem(1));
		assertEquals(4, Game.setting.getItem(2));
		assertEquals(5, Game.setting.getItem(3));
		assertEquals(0, Game.setting.getItem(4));

		Game.setting.setDiamondAmount(50);
		assertFalse(GameSetting.create().isFirstRun());
		assertEquals(50, Game.setting.getDiamondAmount());
	}

	@Test
	public void buyIsRefusedWhileOneIsPendingAndPicksTheAlias() {
		// While buyId holds 1003, s_buy(1001) keeps it and logs no pay request. With none pending,
		// each id is paid under its alias, with 1006 going out as TOOL1. The unpaid stub's failure
		// then resets buyId to -1. phone.frame() idles the main looper before the log is read.
		phone.launcher.buyId = 1003;
		phone.launcher.s_buy(1001);
		phone.frame();
		assertEquals(1003, phone.launcher.buyId);
		assertTrue(ShadowLog.getLogsForTag("EgamePay").stream().noneMatch(item -> item.msg.startsWith("pay")));

		phone.launcher.buyId = -1;
		int[] ids = { 1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008 };
		String[] aliases = { "TOOL2", "TOOL3", "TOOL4", "TOOL5", "TOOL6", "TOOL1", "TOOL7", "TOOL8" };
		for (int i = 0; i < ids.length; i++) {
			ShadowLog.clear();
			phone.launcher.s_buy(ids[i]);
			phone.frame();
			assertEquals("pay {toolsAlias=" + aliases[i] + "}", ShadowLog.getLogsForTag("EgamePay").get(0).msg);
			assertEquals(-1, phone.launcher.buyId);
		}
	}

	@Test
	public void savedBoardRoundTrips() {
		// Column 1 is all 9, an empty column; loading keeps it in place rather than closing it up,
		// and saveData writes the same 100 characters back.
		String board = pattern("01234 9 4 33");
		continueWith(board, 3, 0);
		assertEquals(board, board());
		PopStar.starWorld.saveData();
		assertEquals(board, Game.setting.getSaveStarGrid());
	}
}
