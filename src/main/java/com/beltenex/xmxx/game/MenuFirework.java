/*
 * Spawns one firework particle effect of a random colour at a random spot in the upper screen
 * every 0.8 seconds of act time, and plays a random firework sound each time. act drives the
 * timing and spawning, while draw advances and renders the live effects and drops each one once it
 * completes. Effects come from five pools, one per colour, each built over a template loaded from
 * the particle folder.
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

public class MenuFirework extends Actor{
	private float duration;
	private SnapshotArray<PooledEffect> particleChildren;
	
	private ParticleEffect effect_blue;
	private ParticleEffect effect_green;
	private ParticleEffect effect_purple;
	private ParticleEffect effect_red;
	private ParticleEffect effect_yellow;
	
	private ParticleEffectPool effectPool_blue;
	private ParticleEffectPool effectPool_green;
	private ParticleEffectPool effectPool_purple;
	private ParticleEffectPool effectPool_red;
	private ParticleEffectPool effectPool_yellow;
	
	public MenuFirework(){
		super();
		// Starting at the full interval makes the first act call spawn an effect at once.
		duration = 0.8f;
		particleChildren = new SnapshotArray<PooledEffect>(true, 4, PooledEffect.class);
		// The actor has zero size: effects draw at their own coordinates, which are local to this
		// actor at the origin.
		setBounds(0, 0, 0, 0);
		effect_blue = new ParticleEffect();
		effect_green = new ParticleEffect();
		effect_purple = new ParticleEffect();
		effect_red = new ParticleEffect();
		effect_yellow = new ParticleEffect();
		
		effect_blue.load(Game.files.internal("particle/firework_blue"), Game.files.internal("particle"));
		effect_green.load(Game.files.internal("particle/firework_green"), Game.files.internal("particle"));
		effect_purple.load(Game.files.internal("particle/firework_purple"), Game.files.internal("particle"));
		effect_red.load(Game.files.internal("particle/firework_red"), Game.files.internal("particle"));
		effect_yellow.load(Game.files.internal("particle/firework_yellow"), Game.files.internal("particle"));
		
		// Each pool starts with room for 1 free effect and keeps at most 5 free ones.
		effectPool_blue = new ParticleEffectPool(effect_blue, 1, 5);
		effectPool_green = new ParticleEffectPool(effect_green, 1, 5);
		effectPool_purple = new ParticleEffectPool(effect_purple, 1, 5);
		effectPool_red = new ParticleEffectPool(effect_red, 1, 5);
		effectPool_yellow = new ParticleEffectPool(effect_yellow, 1, 5);
	}
	
	private void showRandomParticleEffect(){
		PooledEffect pooledEffect = randomParticleEffectColor();
		float x = MathUtils.random(40, 440);
		float y = MathUtils.random(570, 760);
		pooledEffect.setPosition(x, y);
		particleChildren.add(pooledEffect);
	}
	
	private PooledEffect randomParticleEffectColor(){
		PooledEffect point;
		// MathUtils.random(int,int) includes both ends, so each of the five colours has the same
		// chance.
		switch(MathUtils.random(1, 5)){
		case 1:
			point = effectPool_blue.obtain();
			break;
		case 2:
			point = effectPool_green.obtain();
			break;
		case 3:
			point = effectPool_purple.obtain();
			break;
		case 4:
			point = effectPool_red.obtain();
			break;
		case 5:
			point = effectPool_yellow.obtain();
			break;
		default:
			point = effectPool_blue.obtain();
			break;
		}
		return point;
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha){
		//绘制粒子特效
		PooledEffect[] effects = particleChildren.begin();
		// begin() hands out a snapshot, so removeValue inside the loop does not shift the array
		// being read; n is fixed before the loop for the same reason.
		for(int i=0, n=particleChildren.size; i<n; i++){
			PooledEffect effect = effects[i];
			// draw(batch, delta) also advances the effect, using the frame delta from
			// Game.graphics rather than the act delta.
			effect.draw(batch, Game.graphics.getDeltaTime());
			if(effect.isComplete()){
				particleChildren.removeValue(effect, true);
			}
		}
		particleChildren.end();
	}
	
	@Override
	public void act(float delta){
		super.act(delta);
		duration += delta;
		// duration is reset to 0 rather than reduced by 0.8, so any overshoot is dropped and
		// spawns come at least 0.8 s apart, aligned to frames.
		if(duration >= 0.8f){
			showRandomParticleEffect();
			randomPlaySound();
			duration = 0;
		}
	}
	
	/**
	 * 播放放鞭炮随机的声音
	 */
	private void randomPlaySound(){
		switch(MathUtils.random(1, 3)){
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
