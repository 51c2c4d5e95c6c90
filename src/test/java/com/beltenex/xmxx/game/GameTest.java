package com.beltenex.xmxx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.beltenex.xmxx.egame.Game;

import org.junit.Test;

public class GameTest extends PhoneTest {
	@Test
	public void newGameReachesLevelOne() {
		// newGame taps (240, 393) and waits 2.7 s; level 1 then has target 1000 and a full board
		// of 100 stars.
		newGame();
		assertSame(PopStar.class, Game.screen.getScreen().getClass());
		assertEquals(1, Game.setting.getSaveLevel());
		assertEquals(1000, PopStar.score.target);
		assertTrue(PopStar.starWorld.starsAlive());
		assertEquals(100, starsLeft());
	}

	@Test
	public void tapPopsAGroupAndScoresIt() {
		// A blue group of three, a lone green star, a purple pair.
		String board = pattern("000 1 22");
		continueWith(board, 1, 0);
		// tapStar(1, 0) taps (72, 24), the lone colour-1 star; a group of one does not pop, so
		// board and score stay unchanged.
		tapStar(1, 0);
		phone.seconds(1);
		assertEquals(board, board());
		assertEquals(0, PopStar.score.score);

		// Cell (0, 1) lies in the colour-0 three, worth 3 * 3 * 5 = 45; the emptied column closes
		// up, so the other columns shift one left.
		tapStar(0, 1);
		phone.seconds(1);
		assertEquals(pattern("1 22"), board());
		assertEquals(3 * 3 * 5, PopStar.score.score);
	}

	@Test
	public void aQuickSecondTapScoresEachGroupByItsOwnSize() {
		// The three are tapped before the pair's score lands.
		continueWith(pattern("00 1 222 33"), 1, 0);
		// After the colour-0 pair pops, the columns shift left within 0.3 s, so (1, 0) then hits
		// the colour-2 three; the total of 20 + 45 = 65 holds only if each pop is scored by its
		// own size.
		tapStar(0, 0);
		phone.seconds(0.3f);
		tapStar(1, 0);
		phone.seconds(1.5f);
		assertEquals(2 * 2 * 5 + 3 * 3 * 5, PopStar.score.score);
	}

	@Test
	public void levelEndAddsTheBonusAndGoesOn() {
		continueWith(pattern("00 1"), 1, 0);
		tapStar(0, 0);
		// The pair leaves one star and no moves, so the level ends within these 3 s.
		phone.seconds(3);
		// 20 for the pair, 2000 - 1 * 1 * 20 for the one star left
		assertEquals(2000, PopStar.score.score);
		// 2000 meets level 1's target of 1000, so the target moves to 2500; after 3 more seconds
		// level 2 is saved with a fresh full board.
		assertEquals(2500, PopStar.score.target);
		phone.seconds(3);
		assertEquals(2, Game.setting.getSaveLevel());
		assertEquals(100, starsLeft());
	}

	@Test
	public void levelEndShortOfTheTargetEndsTheGame() {
		continueWith(pattern("1212121212 00"), 1, 0);
		// Column 0 alternates colours 1 and 2, so once the pair pops no group is left. The 20
		// points plus a bonus of 2000 - 10 * 10 * 20 = 0 fall short of 1000. The game returns to
		// the menu, records 20 as best score and clears the saved level.
		tapStar(1, 0);
		phone.seconds(3);
		assertSame(Menu.screen, Game.screen.getScreen());
		assertEquals(20, Game.setting.getBestScore());
		assertEquals(0, Game.setting.getSaveLevel());
	}

	@Test
	public void idleHintAnimatesTheLargestGroup() {
		continueWith(pattern("00 1 0 222 3"), 1, 0);
		// Groups of two and three: after 2.5 s without a touch, only stars of the largest group
		// carry actions; colour 2 appears nowhere else, so the colour check picks out that group.
		phone.seconds(2.5f);
		for (Actor actor : PopStar.starWorld.getChildren()) {
			if (actor.isVisible()) {
				boolean inLargest = ((PopStarStar) actor).getStarColor() == 2;
				assertEquals(inLargest, actor.getActions().size > 0);
			}
		}
	}

	@Test
	public void bombSpendsAnItemThenDiamondsThenOffersDiamonds() {
		continueWith(full(), 1, 0);
		Game.setting.setItem(1, 1);
		Game.setting.setDiamondAmount(10);
		// (301, 560) arms the bomb; on (5, 5) it removes 9 stars and scores nothing, and this
		// first use spends the single item, not diamonds.
		phone.tap(301, 560);
		tapStar(5, 5);
		phone.seconds(1.5f);
		assertEquals(91, starsLeft());
		assertEquals(0, PopStar.score.score);
		assertEquals(0, Game.setting.getItem(1));
		assertEquals(10, Game.setting.getDiamondAmount());

		// With no item left, the second bomb costs all 10 diamonds.
		phone.tap(301, 560);
		tapStar(5, 5);
		phone.seconds(1.5f);
		assertEquals(82, starsLeft());
		assertEquals(0, Game.setting.getDiamondAmount());

		// With no item and no diamonds the button opens the PopStarYouhun offer instead; paying at
		// (418, 624) closes it and credits 180 diamonds.
		phone.tap(301, 560);
		assertNotNull(find(PopStarYouhun.class));
		EgamePay.setPaying(true);
		phone.tap(418, 624);
		assertNull(find(PopStarYouhun.class));
		assertEquals(180, Game.setting.getDiamondAmount());
	}

	@Test
	public void paintClearsAColourAndBackCancels() {
		continueWith(full(), 1, 0);
		Game.setting.setDiamondAmount(20);
		phone.frame();
		// (366, 560) arms the paint, and the tap at (93, 340) ends with every colour-0 star gone.
		// full() holds each colour twice per column, 20 in all, so 80 stars stay. The use costs 10
		// of the 20 diamonds.
		phone.tap(366, 560);
		phone.tap(93, 340);
		phone.seconds(2.5f);
		assertEquals(80, starsLeft());
		assertFalse(board().contains("0"));
		assertEquals(10, Game.setting.getDiamondAmount());

		// Arming again and tapping (408, 515) backs out: nothing is removed or charged, and the
		// prop returns to prop_normal.
		phone.tap(366, 560);
		phone.tap(408, 515);
		phone.seconds(0.5f);
		assertEquals(80, starsLeft());
		assertEquals(10, Game.setting.getDiamondAmount());
		assertEquals(PopStarProp.prop_normal, PopStar.prop.getPropType());
	}

	@Test
	public void spinRecoloursTheBoardForAnItem() {
		continueWith(full(), 1, 0);
		Game.setting.setItem(3, 1);
		Game.setting.setDiamondAmount(10);
		// (431, 560) recolours the board but keeps every star; the item is spent and the diamonds
		// are left alone.
		phone.tap(431, 560);
		phone.seconds(0.5f);
		assertNotEquals(full(), board());
		assertEquals(100, starsLeft());
		assertEquals(0, Game.setting.getItem(3));
		assertEquals(10, Game.setting.getDiamondAmount());
	}

	@Test
	public void diamondCounterOpensTheOffer() {
		continueWith(full(), 1, 0);
		phone.tap(390, 775);
		assertNotNull(find(PopStarYouhun.class));
		assertEquals(1, PopStar.packageState);
	}

	@Test
	public void pauseDialogPausesResumesAndSavesToTheMenu() {
		// Saves by hand and taps Continue at (240, 293), as continueWith does, but without its
		// wait.
		Game.setting.saveLevel(1);
		Game.setting.saveStarGrid(full());
		Game.setting.setStarGridAlive(true);
		phone.tap(240, 293);
		// (454, 724) opens the pause dialog, which stops the music; within 0.6 s the stars stop
		// being alive, and (333, 247) resumes both.
		phone.tap(454, 724);
		phone.frame();
		assertNotNull(find(PopStarPause.class));
		assertFalse(Game.assets.music_bgm.isPlaying());
		phone.seconds(0.6f);
		assertFalse(PopStar.starWorld.starsAlive());

		phone.tap(333, 247);
		assertNull(find(PopStarPause.class));
		assertTrue(Game.assets.music_bgm.isPlaying());
		phone.seconds(0.6f);
		assertTrue(PopStar.starWorld.starsAlive());

		// full() holds only vertical pairs, so (0, 0) pops a pair worth 2 * 2 * 5 = 20; (147, 247)
		// in the pause dialog then saves board and score and goes to the menu.
		tapStar(0, 0);
		phone.seconds(1);
		String board = board();
		phone.tap(454, 724);
		phone.frame();
		phone.tap(147, 247);
		assertSame(Menu.screen, Game.screen.getScreen());
		assertEquals(board, Game.setting.getSaveStarGrid());
		assertEquals(20, Game.setting.getSaveScore());
	}

	@Test
	public void continueRestoresTheSavedGame() {
		newGame();
		String board = board();
		phone.tap(454, 724);
		phone.frame();
		phone.tap(147, 247);
		phone.tap(240, 293);
		phone.seconds(0.6f);
		assertSame(PopStar.class, Game.screen.getScreen().getClass());
		assertEquals(board, board());
		assertEquals(1000, PopStar.score.target);
		assertEquals(0, PopStar.score.score);
		assertTrue(PopStar.starWorld.starsAlive());
	}

	@Test
	public void activityPauseSavesScoreAndBoard() {
		// Level 2 with 300 points; one pair adds 20, and the activity pause alone writes 320 and
		// the board to the settings.
		continueWith(full(), 2, 300);
		tapStar(0, 0);
		phone.seconds(1);
		String board = board();
		phone.pause();
		assertEquals(board, Game.setting.getSaveStarGrid());
		assertEquals(320, Game.setting.getSaveScore());
	}

	@Test
	public void payResultsClearTheBuyAndActOnTheGame() {
		continueWith(full(), 1, 0);
		// setStart is handed the pay result directly: with packageState 2, result 2 clears the
		// pending buy and the diamond-less flag and moves on to level 2's target.
		phone.launcher.buyId = 1003;
		phone.launcher.isDiamondLess = true;
		PopStar.packageState = 2;
		Game.screen.setStart(2);
		assertEquals(-1, phone.launcher.buyId);
		assertFalse(phone.launcher.isDiamondLess);
		assertEquals(2500, PopStar.score.target);

		// With packageState 0, result 1 for buy 1003 shows the tips layer and credits 100
		// diamonds; with packageState 4, result 0 ends the game and clears the saved level.
		phone.launcher.buyId = 1003;
		PopStar.packageState = 0;
		Game.screen.setStart(1);
		assertNotNull(find(PopTipsLayer.class));
		assertEquals(100, Game.setting.getDiamondAmount());

		PopStar.packageState = 4;
		Game.screen.setStart(0);
		assertSame(Menu.screen, Game.screen.getScreen());
		assertEquals(0, Game.setting.getSaveLevel());
	}

	@Test
	public void packageOffersAtLevelEnd() {
		continueWith(full(), 1, 0);
		// showYun builds the package dialog for the current packageState, and (98, 624) and (418,
		// 624) are its two buttons. In state 2 the left button moves on to target 2500 and resets
		// packageState to 0. In state 3 the right button moves on to 4500.
		PopStar.packageState = 2;
		phone.stage().addActor(PopStar.showYun());
		phone.tap(98, 624);
		assertEquals(2500, PopStar.score.target);
		assertEquals(0, PopStar.packageState);

		PopStar.packageState = 3;
		phone.stage().addActor(PopStar.showYun());
		phone.tap(418, 624);
		assertEquals(4500, PopStar.score.target);

		long paints = Game.setting.getItem(2);
		// State 4, paid: the right button sets the score to 4500, moves on to target 6520 and adds
		// 5 paint items.
		EgamePay.setPaying(true);
		PopStar.packageState = 4;
		phone.stage().addActor(PopStar.showYun());
		phone.tap(418, 624);
		assertEquals(4500, PopStar.score.score);
		assertEquals(6520, PopStar.score.target);
		assertEquals(paints + 5, Game.setting.getItem(2));

		EgamePay.setPaying(false);
		// State 4, unpaid: the left button ends the game to the menu and clears the saved level.
		PopStar.packageState = 4;
		phone.stage().addActor(PopStar.showYun());
		phone.tap(98, 624);
		assertSame(Menu.screen, Game.screen.getScreen());
		assertEquals(0, Game.setting.getSaveLevel());
	}
}
