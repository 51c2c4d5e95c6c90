/*
 * Persists scores, level, diamonds, item counts, a saved star grid as a string, and flags in the
 * libGDX Preferences store named "setting". Each setter flushes at once, so a value survives even
 * if the app is killed straight afterwards. Keys that were never written read as false, 0 or an
 * empty string. The constructor uses Game.app and Game.player, so both must exist before create is
 * called.
 */
package com.beltenex.xmxx.egame;

import com.badlogic.gdx.Preferences;

public class GameSetting {
	private String preferencesName;
	private Preferences preferences;

	public static GameSetting create() {
		return new GameSetting();
	}

	private GameSetting() {
		preferencesName = "setting";
		preferences = Game.app.getPreferences(preferencesName);

		// isFirstRun writes as well as reads, so it gives true only on the very first call ever.
		// Here that call sets the diamond count to 0.
		if (isFirstRun()) {// 第一次进入
			setDiamondAmount(0);// 记录钻石数量
		}
		// Both branches do the same thing: they copy the launcher's sound setting into the player
		// and then store it. The stored PlayerEnabled value is therefore replaced on every start.
		if (AndroidLauncher.getInstance().isSoundEnabel()) {
			Game.player.setEnabled(true);
			setPlayerEnabled(AndroidLauncher.getInstance().isSoundEnabel());
		} else {
			Game.player.setEnabled(false);
			setPlayerEnabled(AndroidLauncher.getInstance().isSoundEnabel());
		}
	}

	public boolean isFirstRun() {
		// The old value is read before true is written. A fresh install reads false, and the
		// method returns true; every call after that returns false.
		boolean v = preferences.getBoolean("FirstRun");
		preferences.putBoolean("FirstRun", true);
		preferences.flush();
		return !v;
	}

	public void setPlayerEnabled(boolean Enabled) {// 设置声音是否静音
		preferences.putBoolean("PlayerEnabled", Enabled);
		preferences.flush();
	}

	public boolean isPlayerEnabled() {// 获得声音是否静音
		return preferences.getBoolean("PlayerEnabled");
	}

	public void saveBestScore(long score) {// 本关最高分
		preferences.putLong("BestScore", score);
		preferences.flush();
	}

	public long getBestScore() {
		return preferences.getLong("BestScore");
	}

	public void saveLastScore(long Score) {// 上一关的分数
		preferences.putLong("LastScore", Score);
		preferences.flush();
	}

	public long getLastScore() {
		return preferences.getLong("LastScore");
	}

	public void setDiamondAmount(long DiamondAmount) {
		preferences.putLong("DiamondAmount", DiamondAmount);
		preferences.flush();
	}

	public long getDiamondAmount() {
		return preferences.getLong("DiamondAmount");
	}

	// type 1.炸弹
	// type 2.刷子
	// type 3.随机

	public void setItem(int type, long count) {
		// A type outside 1 to 3 writes nothing but still flushes. getItem returns 0 for such a
		// type.
		if (type == 1) {
			preferences.putLong("Bomb", count);
		} else if (type == 2) {
			preferences.putLong("brush", count);
		} else if (type == 3) {
			preferences.putLong("random", count);
		}
		preferences.flush();
	}

	public long getItem(int type) {
		long count = 0;
		if (type == 1) {
			count = preferences.getLong("Bomb", 0);
		} else if (type == 2) {
			count = preferences.getLong("brush", 0);
		} else if (type == 3) {
			count = preferences.getLong("random", 0);
		}
		return count;
	}

	public void fadePresent() {
		preferences.putBoolean("fadePresent", true);
		preferences.flush();
	}

	/**
	 * Returns true until fadePresent has been called once; nothing in this class clears the flag
	 * again.
	 */
	public boolean showPresent() {
		return !preferences.getBoolean("fadePresent");
	}

	public int getSaveLevel() {
		return preferences.getInteger("Level");
	}

	public void saveLevel(int Level) {
		preferences.putInteger("Level", Level);
		preferences.flush();
	}

	public void saveNovice(boolean send) {
		preferences.putBoolean("novice", send);
		preferences.flush();
	}

	public boolean getSaveNovice() {
		return preferences.getBoolean("novice", false);
	}

	public void saveScore(long Score) {
		preferences.putLong("Score", Score);
		preferences.flush();
	}

	public long getSaveScore() {
		return preferences.getLong("Score");
	}

	/**
	 * The grid string is stored separately from StarGridAlive, so setting one leaves the other
	 * unchanged.
	 */
	public void saveStarGrid(String json) {
		preferences.putString("StarGrid", json);
		preferences.flush();
	}

	public String getSaveStarGrid() {
		return preferences.getString("StarGrid");
	}

	public boolean starGridAlive() {
		return preferences.getBoolean("StarGridAlive");
	}

	public void setStarGridAlive(boolean v) {
		preferences.putBoolean("StarGridAlive", v);
		preferences.flush();
	}
}
