/*
 * Plays one looping background track and one-shot sounds, each with its own volume, and checks an
 * enabled flag before starting any playback. It keeps a reference to the current Music, so later
 * calls can resume, pause, stop or change the volume of that track. Volume changes apply to later
 * sounds and take effect at once on the current track.
 */
package com.beltenex.xmxx.egame;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.utils.Disposable;

public class GamePlayer implements Disposable {
	private float musicVolume, soundVolume;
	private boolean enabled;
	private Music playingMusic;

	public static GamePlayer create() {
		return new GamePlayer();
	}

	private GamePlayer() {
		soundVolume = 1f;
		musicVolume = 1f;
		enabled = true;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void playMusic(Music music) {// 播放音乐
		if (enabled && Game.exist(music)) {
			// Passing the same Music again only restarts it if it has stopped, so repeated calls
			// do not rewind the track.
			if (playingMusic == music) {
				if (!playingMusic.isPlaying()) {
					playingMusic.play();
				}
			} else {
				// The old track is stopped before its reference is replaced; otherwise it would
				// keep playing with no handle left to stop it.
				stopMusic();
				playingMusic = music;
				playingMusic.setLooping(true);
				playingMusic.setVolume(musicVolume);
				playingMusic.play();
			}
		}
	}

	public void stopMusic() {// 停止音乐播放
		if (Game.exist(playingMusic)) {
			playingMusic.stop();
			// Clearing the reference makes a later playMusic of the same object go through full
			// setup again.
			playingMusic = null;
		}
	}

	public void pause() {
		if (Game.exist(playingMusic)) {
			playingMusic.pause();
		}
	}

	public void resume() {
		if (Game.exist(playingMusic)) {
			if (!playingMusic.isPlaying()) {
				playingMusic.play();
			}
		}
	}

	public void playSound(Sound sound) {// 播放音效这个不循环
		// The flag is checked only when playback starts, so music that is already playing carries
		// on after setEnabled(false).
		if (enabled) {
			sound.play(soundVolume);
		}
	}

	public void setSoundVolume(float volume) {
		soundVolume = volume;
	}

	public void setMusicVolume(float volume) {
		musicVolume = volume;
		if (Game.exist(playingMusic)) {
			playingMusic.setVolume(volume);
		}
	}

	@Override
	public void dispose() {
		if (Game.exist(playingMusic)) {
			playingMusic.stop();
			playingMusic = null;
		}
	}
}
