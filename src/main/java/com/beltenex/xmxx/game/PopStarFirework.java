/*
 * Queues firework particle effects and plays them one at a time. add() raises a waiting count, and
 * act() accumulates time. Once 0.6 seconds have passed with work waiting, act() takes an effect of
 * random colour from one of five pools, places it at a random point in the upper screen area and
 * plays a random firework sound. draw() advances and paints every running effect.
 */
package com.beltenex.xmxx.game;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.SnapshotArray;
import com.beltenex.xmxx.egame.Game;

//消除后特效动画
public class PopStarFirework extends Actor {
	
	/**
	 * Template effects, one per colour, each loaded once and then copied out by its pool.
	 */
	private ParticleEffect effect_blue,effect_green,effect_purple,effect_red,effect_yellow;
	private ParticleEffectPool effectPool_blue,effectPool_green,effectPool_purple,effectPool_red,effectPool_yellow;
	/**
	 * Effects currently playing; the snapshot array allows removal during the draw loop.
	 */
	private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren;
	
	/** 等待播放动画的数量 **/
	private int waitShowSum;
	/**
	 * Seconds since the last launch. It starts at 0.6, so the first queued firework launches on
	 * the next act.
	 */
	private float duration;
	
	
	public PopStarFirework() {
		
		duration =0.6f;
		waitShowSum=0;
		particleChildren = new SnapshotArray<ParticleEffectPool.PooledEffect>(true, 4, ParticleEffectPool.PooledEffect.class);
		
		// Zero-size bounds; effects are drawn at their own positions regardless.
		setBounds(0, 0, 0, 0);//插画尺寸
		
		effect_blue = new ParticleEffect();effect_green = new ParticleEffect();
		effect_purple = new ParticleEffect();effect_red = new ParticleEffect();
		effect_yellow = new ParticleEffect();
		
		effect_blue.load(Game.files.internal("particle/firework_blue"), Game.files.internal("particle"));
		effect_green.load(Game.files.internal("particle/firework_green"), Game.files.internal("particle"));
		effect_purple.load(Game.files.internal("particle/firework_purple"), Game.files.internal("particle"));
		effect_red.load(Game.files.internal("particle/firework_red"), Game.files.internal("particle"));
		effect_yellow.load(Game.files.internal("particle/firework_yellow"), Game.files.internal("particle"));
		
		// Each pool is created with capacity 1 and keeps at most 5 free effects.
		effectPool_blue = new ParticleEffectPool(effect_blue, 1, 5);
		effectPool_green = new ParticleEffectPool(effect_green, 1, 5);
		effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
		effectPool_red = new ParticleEffectPool(effect_red, 1, 5);
		effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
	}
	
	/**增加等待播放的焰火数量**/
	public void add(int sum){
		waitShowSum += sum;
	}
	
	/**
	 * 随机一个粒子特效颜色，并随机一个位置播放特效
	 */
	private void showRandomParticleEffect(){
		
		PooledEffect firework = randomParticleEffectColor();
		
		// MathUtils.random(int, int) includes both ends, so x falls in 40..440 and y in 570..760.
		float origin_x = MathUtils.random(40, 440);
		float origin_y = MathUtils.random(570, 760);
		
		firework.setPosition(origin_x, origin_y);
		particleChildren.add(firework);
	}
	
	/**得到随机颜色的焰火特效**/
	private PooledEffect randomParticleEffectColor(){
		PooledEffect pe;
		// The range is inclusive 1..5, so every colour case is reachable; the default case also
		// uses blue.
		switch (MathUtils.random(1, 5)) {
		case 1:
			pe = effectPool_blue.obtain();
			break;
		case 2:
			pe = effectPool_green.obtain();
			break;
		case 3:
			pe = effectPool_purple.obtain();
			break;
		case 4:
			pe = effectPool_red.obtain();
			break;
		case 5:
			pe = effectPool_yellow.obtain();
			break;
		default:
			pe = effectPool_blue.obtain();
			break;
		}
		return pe;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		// begin() returns a snapshot, so removeValue inside the loop does not shift the entries
		// being iterated.
		PooledEffect [] playings = particleChildren.begin();
		for (int i = 0, n = particleChildren.size; i < n; i++) {
			PooledEffect playing = playings[i];
			// Effects advance by the frame delta from Game.graphics, so they progress only while
			// being drawn.
			playing.draw(batch, Game.graphics.getDeltaTime());
			if (playing.isComplete()) particleChildren.removeValue(playing, true);
		}
		particleChildren.end();
	}
	
	@Override
	public void act(float delta) {
		super.act(delta);
		
		duration += delta;
		
		// For example, add(3) launches one firework at the next act, then the others at about 0.6
		// s and 1.2 s; resetting duration to 0 keeps launches at least 0.6 s apart.
		if(duration >= 0.6f && waitShowSum >0){
			this.showRandomParticleEffect();
			randomPlaySound();
			duration = 0;
			waitShowSum--;
		}
	}
	
	/**
	 * 随机播放焰火声音
	 */
	private void randomPlaySound() {
		// Picks one of three firework sounds; the inclusive range 1..3 covers every case.
		switch(MathUtils.random(1,3)){
		case 1:
			Game.player.playSound(Game.assets.sound_fireworks_01);
			break;
		case 2:
			Game.player.playSound(Game.assets.sound_fireworks_02);
			break;
		case 3:
			Game.player.playSound(Game.assets.sound_fireworks_03);
			break;

		}
	}
}
