/*
 * Tracks a round's real and displayed score, level, target and best score, and draws them. It also
 * owns nested overlay actors, which it adds to its own parent group to animate the hit, level,
 * target, leftover-bonus, level-clear and praise messages. A round runs updateScore for each
 * cleared group, then showSurplus at the end, then nextLevel, which calls start. start either
 * advances through initNextLevel or saves the best score and returns to the menu. The nested
 * actors share the outer temp and scaleValue fields and the two fonts, and each sets the font
 * scale just before drawing, so methods that call getParent() need this actor to be in a group
 * first.
 */
package com.beltenex.xmxx.game;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.beltenex.xmxx.egame.Game;

public class PopStarScore extends Actor {

	private HitPrompt hitPrompt; // 打中
	private SurplusPrompt surplusPrompt; // 打飞后的剩余奖励
	private LevelPrompt levelPrompt; // 关卡提示

	private  LevelClear levelClear;

    private Prompt prompt; //评价

	private TargetPrompt targetPrompt; // 目标分数

	private boolean isNext;
	/**
	 * Real score, which target is compared against; scoreTemp trails it only for display.
	 */
	public long score; // 实际得分
	/**
	 * Moved toward score a step per frame by act() so the shown number counts up.
	 */
	private long scoreTemp; // 临时得分
	private int level; // 关
	public long target; // 目标值
	private long bestScore; // 最好成绩

	private int surplus; // 剩余
	private int awardScore; // 当前奖励
	private String temp; // 临时用

	// 界面分数的连消提示
	private int findStarSum;

	// 字体
	private BitmapFont fnt1, white_font;
    /**
     * Scale last set by whichever draw ran; getScaleRation reads it, so every draw assigns it
     * before measuring text.
     */
    private float scaleValue;
    
	public PopStarScore() {
		super();
		bestScore=0;
		level=0;
		scoreTemp=0;
		surplus = 0;
		awardScore = 0;
		findStarSum = 0;
		isNext=false;

		hitPrompt = new HitPrompt();
		surplusPrompt = new SurplusPrompt();
		levelPrompt = new LevelPrompt();
		targetPrompt = new TargetPrompt();

		levelClear =new LevelClear();
        prompt = new Prompt();

		score=0;
		target=0;

		fnt1 = Game.assets.fnt1;
		white_font = Game.assets.fnt2;

		setBounds(0, 0, 0, 0);
	}

	public void loadSaveData() {
		level = Game.setting.getSaveLevel();
		score = Game.setting.getSaveScore();
		scoreTemp = Game.setting.getSaveScore();
		// Uses the same target rule as initNextLevel so a restored game keeps its goal, and
		// scoreTemp starts equal to score so the display does not count up from zero.
		if (level == 1) {
			target = 1000;
		} else {
			// For example level 2 gives 40 + 3900 - 1440 = 2500 and level 3 gives 4500.
			target = level * 10 * level + level * 1950 - 1440;
		}
	}

	public void saveData() {
		    Game.setting.saveScore(score);
	}

	public void nextLevelComplete() {
		    Game.setting.saveLastScore(score);
		    Game.setting.saveLevel(level);
	}

	// 绘制关卡、最高分、目标和当前分数
	@Override
	public void draw(Batch batch, float par) {
		// 画关
		scaleValue = 0.9f;
		white_font.getData().setScale(scaleValue);
		white_font.draw(batch, "关卡: " + level, 10, 790);

		scaleValue = 0.9f;
		white_font.getData().setScale(scaleValue);
		temp = "最高分: " + bestScore;
		white_font.draw(batch, temp, 120, 790);

		// 画目标
		scaleValue = 1.1f;
		fnt1.getData().setScale(scaleValue);
		temp = "目标: " + target;
		// Centres the text near x = 240 by subtracting length times getScaleRation; at scale 1.1
		// the ratio is 14.5, so an 8-character label starts at 240 - 116 = 124.
		fnt1.draw(batch, temp, 240 - temp.length() * getScaleRation(), 730);

		// 画分数
		scaleValue = 1.0f;
		fnt1.getData().setScale(scaleValue);
		temp = scoreTemp + "";
		fnt1.draw(batch, temp, 240 - temp.length() * getScaleRation(), 690);
	}

	@Override
	public void act(float par) {
		super.act(par);

		// 增加分数速度调节
		if (scoreTemp + 60 < score) {
			scoreTemp += 40;
		} else if (scoreTemp < score) {
			scoreTemp += 1;
		} else {
			scoreTemp = score;
		}
	}

	// 更新得分
	public void updateScore(int findStarSum) {
       PopStar.prop.fadePrompt();
		// Kept for HitPrompt, which shows the count and its 5·n² points; 6 stars add 180.
		this.findStarSum = findStarSum;

		// 计算并更新得分
		score += (findStarSum * findStarSum * 5);

		// 达到目标分数时显示过关提示
		if(score >= target && levelClear.getParent()==null){
			// The badge stays attached until start() removes it, so it is added and its sound
			// played only the first time the target is reached in a level; addActorAfter puts it
			// after starWorld in child order so it draws on top of it.
			getParent().addActorAfter(PopStar.starWorld,levelClear);
			Game.player.playSound(Game.assets.sound_nextgame);
		}

		// Re-adding an actor already in the group moves it to the end of the children, so the hit
		// message draws last.
		getParent().addActor(hitPrompt);
	}

	// 最后消除步骤
	public void showSurplus(int surplus) {
		this.surplus = surplus;
		// Fewer than 10 leftovers earn 2000 - 20·s², added to score at once: 0 left gives 2000, 3
		// gives 1820, 9 gives 380; 10 or more give nothing.
		if (surplus < 10) {
			awardScore = 2000 - surplus * surplus * 20;
			score += awardScore;
		} else {
			awardScore = 0;
		}

		// clearAll runs only after the bonus panel has slid in from the right edge over 0.4 s.
		Action complete = Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStar.starWorld.clearAll();
			}
		});

		// Stopping old actions first keeps an earlier slide from moving the panel after it is
		// repositioned.
		surplusPrompt.clearActions();
		surplusPrompt.setPosition(Game.width, 0);
		surplusPrompt.addAction(Actions.sequence(
				Actions.moveTo(0, 0, 0.4f),complete));
		getParent().addActor(surplusPrompt);
	}

	public void nextLevel() {
		// 声音播放
		Game.player.playSound(Game.assets.sound_clear);

		// 进行下一关
		Action start = Actions.run(new Runnable() {
			@Override
			public void run() {
				isNext = true;
				start();
				surplusPrompt.remove();
			}
		});

		// 中间修饰动画
		surplusPrompt.clearActions();
		// Fewer leftovers hold the panel longer before it slides out: 5 left waits 1.2 - 0.4 = 0.8
		// s and 14 left waits 0.08 s; at 15 the delay would reach zero, so it slides at once.
		if (surplus < 15) {
			surplusPrompt.addAction(Actions.sequence(
					Actions.delay(1.2f - surplus * 0.08f),
					Actions.moveTo(-Game.width, 0, 0.4f), start));
		} else {
			surplusPrompt.addAction(Actions.sequence(
					Actions.moveTo(-Game.width, 0, 0.4f), start));
		}

		getParent().addActor(surplusPrompt);
	}

	// 开始新的过关
	public void start() {
		// 首先清空连消提示
		PopStar.score.fadePrompt();
        PopStar.prop.fadePrompt();
        // Detaching the badge here lets updateScore add it again in the next level.
        levelClear.remove();
		// Reaching target continues; otherwise the run ends, keeping the best score if beaten and
		// resetting the saved level to 0 before returning to the menu.
		if (score >= target) {
			initNextLevel();
			isNext=false;
		} else {
			if (score > Game.setting.getBestScore()) {
				 Game.setting.saveBestScore(score);
			}
			Game.setting.saveLevel(0);
            // 返回菜单
			Menu.showScreen();
		}
	}

	public void initNextLevel() {
		// 关卡级别
		level++;
		if (level == 1) {
			target = 1000;
		} else {
			// 得出当前目标
			target = level * 10 * level + level * 1950 - 1440;
		}

		Action levelStart = Actions.run(new Runnable() {
			@Override
			public void run() {
				PopStar.starWorld.birthGridStar();
				levelPrompt.remove();
				targetPrompt.remove();
			}
		});

		Action ready = Actions.run(new Runnable() {
			@Override
			public void run() {
				Game.player.playSound(Game.assets.sound_readygo);
			}
		});

		// 播放动画
		levelPrompt.clearActions();
		levelPrompt.setPosition(Game.width, 0);
		levelPrompt.addAction(Actions.sequence(
				Actions.moveTo(0, 0, 0.4f, Interpolation.pow2In),
				Actions.delay(1.2f),
				Actions.moveTo(-Game.width, 0, 0.4f, Interpolation.pow2Out)));

		getParent().addActor(levelPrompt);

		// Both panels finish at 2.0 s: levelPrompt enters in 0.4 s, holds 1.2 s and leaves in 0.4
		// s, while targetPrompt waits 0.4 s, enters by 0.8 s, plays the ready sound, holds until
		// 1.6 s and leaves by 2.0 s, when levelStart spawns the grid and removes both.
		targetPrompt.setPosition(Game.width, 0);
		targetPrompt.clearActions();
		targetPrompt.addAction(Actions.sequence(
				Actions.delay(0.4f),
				Actions.moveTo(0, 0, 0.4f, Interpolation.pow2In),
				ready,
				Actions.delay(0.8f),
				Actions.moveTo(-Game.width, 0, 0.4f, Interpolation.pow2Out),
				levelStart));

		getParent().addActor(targetPrompt);
	}



	// 界面中一次消除时的流动消息
	class HitPrompt extends Actor {

		public HitPrompt() {
			super();
		}

		// 显示文本
		@Override
		public void draw(Batch batch, float par) {
			// Reads findStarSum from the outer actor, so the text always follows the latest
			// updateScore; 5 stars show 125 points.
			scaleValue = 0.85f;
			fnt1.getData().setScale(scaleValue);
			temp = findStarSum + "连消"
					+ findStarSum * findStarSum * 5 + "分 ";
			fnt1.draw(batch, temp, 240 - temp.length() * getScaleRation(), 650);
		}
	}

	// 尾声需要显示的动画
	class SurplusPrompt extends Actor {
		public SurplusPrompt() {
			super();
		}

		// 显示文本
		@Override
		public void draw(Batch batch, float par) {
			// Offsets by getX(), so the slide actions in showSurplus and nextLevel carry the text
			// across the screen.
			scaleValue = 1.2f;
			white_font.getData().setScale(scaleValue);
			temp = "奖励" + awardScore + "分";
			white_font.draw(batch, temp, getX() + 240 - temp.length()
					* getScaleRation(), 460);
			temp = "剩余" + surplus + "颗星星";
			white_font.draw(batch, temp, getX() + 240 - temp.length()
					* getScaleRation(), 380);
		}
	}

	// 关卡提示
	class LevelPrompt extends Actor {
		public LevelPrompt() {
			super();
		}

		// 显示文本
		@Override
		public void draw(Batch batch, float par) {
			// Like SurplusPrompt, drawn relative to getX() so initNextLevel's slides move it.
			scaleValue = 1.2f;
			white_font.getData().setScale(scaleValue);
			temp = "关卡" + level;
			white_font.draw(batch, "关卡" + level, getX() + 240 - temp.length()
					* getScaleRation(), 460);
		}
	}

	// 目标提示
	class TargetPrompt extends Actor {
		public TargetPrompt() {
			super();
		}

		// 显示文本
		@Override
		public void draw(Batch batch, float par) {
			scaleValue = 1.2f;
			white_font.getData().setScale(scaleValue);
			temp = "目标分数" + target;
			white_font.draw(batch, temp, getX() + 240 - temp.length()
					* getScaleRation(), 380);
		}
	}

	/**
	 * Badge image shown on reaching the target; each time it gains a parent it resets to 220x250
	 * at (110,320), fades in, blinks four times over 0.32 s, then shrinks to 55x62 while flying to
	 * (20,700) in 0.3 s.
	 */
	class LevelClear extends Actor{

		private Texture levelClear;
        private Color color = new Color();

		public LevelClear() {
			super();
			levelClear = Game.assets.prompt_level_clear;
		}

		// 绘制过关图片
		@Override
		public void draw(Batch batch, float par) {
            // Saves and restores the batch tint so the alpha from the fade actions applies only to
            // this image.
            color.set(batch.getColor());
            batch.setColor(getColor());
			batch.draw(levelClear, getX(), getY(), getWidth(), getHeight());
            batch.setColor(color);
		}

		@Override
		protected void setParent(Group parent) {
			super.setParent(parent);
			// setParent also runs with null on removal, so the setup happens only when the actor
			// is added.
			if (parent != null) {
                clearActions();
                setSize(220, 250);
                setPosition(110,320);
				addAction(Actions.sequence(
						Actions.fadeIn(0.1f),
						Actions.repeat(4,
								Actions.sequence(
										Actions.fadeOut(0.04f),
										Actions.fadeIn(0.04f))),
								Actions.parallel(
										Actions.moveTo(20, 700, 0.3f,Interpolation.pow2In),
									 	Actions.sizeTo(55, 62, 0.3f))));
			}
		}
	}

    /**
     * Praise image; on each add it picks one of six textures and sounds at random, blinks, shrinks
     * about its centre, fades out and removes itself.
     */
    class Prompt extends Actor {
        private Texture prompt;
        private Color color = new Color();

        public Prompt() {
            super();
        }

        // 绘制评价图片
        @Override
        public void draw(Batch batch, float par) {
            color.set(batch.getColor());
            batch.setColor(getColor());
            batch.draw(prompt, getX(), getY(), getWidth(), getHeight());
            batch.setColor(color);
        }

        @Override
        protected void setParent(Group parent) {
            super.setParent(parent);
            if (parent != null) {
                clearActions();

                Action remove = Actions.run(new Runnable() {
                    @Override
                    public void run() {
                      Prompt.this.remove();
                    }
                });

                switch (MathUtils.random(1, 6)) {
                    case 1:
                        prompt = Game.assets.prompt_praise1;
                        Game.player.playSound(Game.assets.sound_good1);
                        break;
                    case 2:
                        prompt = Game.assets.prompt_praise2;
                        Game.player.playSound(Game.assets.sound_good2);
                        break;
                    case 3:
                        prompt = Game.assets.prompt_praise3;
                        Game.player.playSound(Game.assets.sound_good3);
                        break;
                    case 4:
                        prompt = Game.assets.prompt_praise4;
                        Game.player.playSound(Game.assets.sound_good4);
                        break;
                    case 5:
                        prompt = Game.assets.prompt_praise5;
                        Game.player.playSound(Game.assets.sound_good5);
                        break;
                    case 6:
                        prompt = Game.assets.prompt_praise6;
                        Game.player.playSound(Game.assets.sound_combo_3);
                        break;
                }

                // Centres on (240,400); moving by a sixth of the size while shrinking to two
                // thirds keeps the centre fixed, e.g. width 300 at x 90 becomes 200 at x 140,
                // centre still 240.
                float pointX = 240 - prompt.getWidth() / 2;
                float pointY = 400 - prompt.getHeight() / 2;
                setSize(prompt.getWidth(), prompt.getHeight());
                setPosition(pointX, pointY);

                addAction(Actions.sequence(
                        Actions.delay(0.3f),
                        Actions.repeat(3,
                                Actions.sequence(
                                        Actions.fadeOut(0.02f),
                                        Actions.fadeIn(0.02f))),
                        Actions.parallel(
                                Actions.moveTo(pointX + prompt.getWidth() / 6, pointY + prompt.getHeight() / 6, 0.3f),
                                Actions.sizeTo((prompt.getWidth() / 3) * 2, (prompt.getHeight() / 3) * 2, 0.3f)),
                        Actions.delay(0.3f),
                        Actions.fadeOut(0.1f),
                        remove
                ));
            }
        }
    }

	/**
	 * Rough per-character half-width for centring text: scale 0.9 gives 12.5, 1.0 gives 13.5, 1.2
	 * gives 15.5.
	 */
	private float getScaleRation() {
		return scaleValue * 10 + 3.5f;
	}

	public void fadePrompt() {
		// 移除连消提示
		hitPrompt.remove();
	}

	/**
	 * Returns to level 0 so the next initNextLevel starts level 1, reloads the best score, and
	 * stops then detaches every overlay so none of its actions fire into the new game.
	 */
	public void reset() {
		bestScore=Game.setting.getBestScore();
		isNext=false;
		score=0;
		target=0;
		level=0;
		scoreTemp=0;
		// A score update still pending from the last game is dropped with it.
		clearActions();
		
		hitPrompt.clearActions();
		hitPrompt.remove();
		surplusPrompt.clearActions();
		surplusPrompt.remove();
		levelPrompt.clearActions();
		levelPrompt.remove();
		targetPrompt.clearActions();
		targetPrompt.remove();
		levelClear.clearActions();
		levelClear.remove();
        prompt.clearActions();
        prompt.remove();
	}

	/**
	 * Only groups of 5 or more get praise; the firework count is num·1.2 truncated, so 7 gives 8.
	 */
	public void showPrompt(int num) {
		if(num>4){
			getParent().addActor(prompt);
			PopStar.firework.add((int)(num*1.2f));
		}
	}
}
