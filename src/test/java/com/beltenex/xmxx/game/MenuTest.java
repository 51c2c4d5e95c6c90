package com.beltenex.xmxx.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import cn.egame.terminal.paysdk.EgamePay;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.beltenex.xmxx.egame.AndroidLauncher;
import com.beltenex.xmxx.egame.CmgameApplication;
import com.beltenex.xmxx.egame.Game;
import com.beltenex.xmxx.egame.LoadScene;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

public class MenuTest extends PhoneTest {
	@Test
	public void launchShowsTheMenuWithMusic() {
		assertSame(Menu.screen, Game.screen.getScreen());
		assertTrue(RuntimeEnvironment.getApplication() instanceof CmgameApplication);
		assertSame(phone.launcher, AndroidLauncher.getInstance());
		assertEquals(0, Game.setting.getDiamondAmount());
		assertTrue(Game.assets.music_bgm.isPlaying());
		assertNotNull(find(MenuFirework.class));
	}

	@Test
	public void loadSceneShowsTheMenuAfter200Frames() {
		LoadScene.showScreen();
		// The load scene is still showing after 199 frames, and the menu is showing by frame 202.
		phone.frames(199);
		assertSame(LoadScene.screen, Game.screen.getScreen());
		phone.frames(3);
		assertSame(Menu.screen, Game.screen.getScreen());
	}

	@Test
	public void unpaidPurchaseCreditsNothing() {
		phone.tap(240, 193);
		assertNotNull(find(MenuShop.class));
		// (377, 586) is the first shop item; unpaid, buyId returns to -1 and no tips layer
		// appears.
		phone.tap(377, 586);
		assertEquals(0, Game.setting.getDiamondAmount());
		assertEquals(-1, phone.launcher.buyId);
		assertNull(find(PopTipsLayer.class));
	}

	@Test
	public void paidPurchaseCreditsEachItemsDiamonds() {
		EgamePay.setPaying(true);
		phone.tap(240, 193);
		long[] diamonds = { 25, 55, 100, 180, 400 };
		long total = 0;
		for (int i = 0; i < 5; i++) {
			// Each item sits 90 units below the one before, so i = 4 is at (377, 226). The running
			// totals are 25, 80, 180, 360 and 760, and (217, 307) closes each tips layer.
			phone.tap(377, 586 - i * 90);
			total += diamonds[i];
			assertEquals(total, Game.setting.getDiamondAmount());
			assertNotNull(find(PopTipsLayer.class));
			phone.tap(217, 307);
			assertNull(find(PopTipsLayer.class));
		}
	}

	@Test
	public void giftClaimCreditsAndTheGiftLeaves() {
		EgamePay.setPaying(true);
		// The gift button is Menu.button's last child; it leaves its parent only on the frame
		// after the claim.
		Actor gift = Menu.button.getChildren().peek();
		assertSame(Menu.button, gift.getParent());
		phone.tap(422, 487);
		assertNotNull(find(MenuPresent.class));
		phone.tap(240, 255);
		assertNull(find(MenuPresent.class));
		assertEquals(10, Game.setting.getDiamondAmount());
		assertTrue(Game.setting.getSaveNovice());
		phone.frame();
		assertNull(gift.getParent());
	}

	@Test
	public void bonusClaimCreditsDiamondsAndItems() {
		EgamePay.setPaying(true);
		// (52, 487) opens the bonus dialog; claiming at (240, 255) gives 50 diamonds and 5 each of
		// items 2 and 3, but none of item 1.
		phone.tap(52, 487);
		assertNotNull(find(JingxiLayer.class));
		phone.tap(240, 255);
		assertNull(find(JingxiLayer.class));
		assertEquals(50, Game.setting.getDiamondAmount());
		assertEquals(0, Game.setting.getItem(1));
		assertEquals(5, Game.setting.getItem(2));
		assertEquals(5, Game.setting.getItem(3));
	}

	@Test
	public void helpCodeAndAboutOpenAndClose() {
		// Each dialog opens from its menu button and closes from its own: help at (62, 62), code
		// at (62, 202), about at (410, 52).
		phone.tap(62, 62);
		assertNotNull(find(MenuHelp.class));
		phone.tap(404, 684);
		assertNull(find(MenuHelp.class));

		phone.tap(62, 202);
		assertNotNull(find(MenuCdkey.class));
		phone.tap(404, 624);
		assertNull(find(MenuCdkey.class));

		phone.tap(410, 52);
		assertNotNull(find(GengduoLayer.class));
		phone.tap(424, 544);
		assertNull(find(GengduoLayer.class));
	}

	@Test
	public void moreGamesReachesThePaySdk() {
		// The stub's moreGame only logs, so a log line starting with "moreGame" shows the call
		// reached it.
		phone.tap(410, 102);
		boolean asked = false;
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("EgamePay")) {
			asked |= item.msg.startsWith("moreGame");
		}
		assertTrue(asked);
	}

	@Test
	public void soundButtonStopsAndRestartsTheMusic() {
		// (62, 132) toggles sound; off stops the music and disables the player both in the
		// settings and in Game.player.
		phone.tap(62, 132);
		assertFalse(Game.assets.music_bgm.isPlaying());
		assertFalse(Game.setting.isPlayerEnabled());
		assertFalse(Game.player.isEnabled());
		phone.tap(62, 132);
		assertTrue(Game.assets.music_bgm.isPlaying());
		assertTrue(Game.setting.isPlayerEnabled());
	}

	@Test
	public void backKeyAsksToExitAndCancelKeepsPlaying() {
		// The stub's exit shows an AlertDialog whose negative button calls the listener's cancel;
		// the activity keeps running and the menu still takes taps.
		phone.back();
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		prompt.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		phone.frame();
		assertFalse(prompt.isShowing());
		assertFalse(phone.launcher.isFinishing());
		phone.tap(62, 62);
		assertNotNull(find(MenuHelp.class));
	}

	@Test
	public void backPressedClosesTheOpenDialog() {
		phone.tap(240, 193);
		assertNotNull(find(MenuShop.class));
		// onBackPressed with a dialog open closes that dialog and shows no exit prompt, so the
		// latest AlertDialog stays null.
		phone.launcher.onBackPressed();
		phone.frame();
		assertNull(find(MenuShop.class));

		// The gift, bonus and about dialogs close the same way.
		Class<?>[] dialogs = { MenuPresent.class, JingxiLayer.class, GengduoLayer.class };
		float[][] opens = { { 422, 487 }, { 52, 487 }, { 410, 52 } };
		for (int i = 0; i < dialogs.length; i++) {
			phone.tap(opens[i][0], opens[i][1]);
			assertNotNull(find(dialogs[i]));
			phone.launcher.onBackPressed();
			phone.frame();
			assertNull(find(dialogs[i]));
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(phone.launcher.isFinishing());
	}

	@Test
	public void touchesFollowTheSurfaceSize() {
		// Phone.tap scales game coordinates to the surface, so on 240x400 the point (240, 393)
		// lands at screen (120, 203.5). Reaching the new-game button shows the game maps touches
		// back by the new size.
		phone.resize(240, 400);
		phone.tap(240, 393);
		assertSame(PopStar.class, Game.screen.getScreen().getClass());
	}
}
