/*
 * Runs a 10-by-10 tap-to-pop star board as a scene2d group of one hundred star actors that are
 * created once and reused, with grid rebuilt from their visibility and grid coordinates whenever a
 * step needs the current layout. A tap, a prop or the hint timer finds stars and animates them,
 * and each finished animation decrements actionSum. Only the step that brings actionSum back to
 * zero runs the next stage, so a pop leads to gridGravity, then centrepedial, then notClear, which
 * ends the level when no two neighbours share a colour. The board can be saved to and loaded from
 * a 100-character string, and pooled particle effects are drawn over the stars.
 */
package com.beltenex.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.SnapshotArray;
import com.beltenex.xmxx.egame.Game;

/**
 * 描述：PopStarWorld对象
 */
public class PopStarWorld extends Group {
    /**
     * All 100 star actors, indexed i * 10 + j; a removed star stays in the array and is only made
     * invisible.
     */
    private PopStarStar[] stars;
    /**
     * grid[x][y] holds the visible star at that cell or null; it is only current right after
     * updateGrid, because moves change a star's grid coordinates before grid is rebuilt.
     */
    private PopStarStar[][] grid;
    /**
     * Scratch list filled by the flood fill, the bomb, the hint pass and the paint panel;
     * findStarSum is its used length.
     */
    private PopStarStar[] findStars;
    /**
     * Visited flags for the flood fill, cleared by clearTips and by the hint pass in act.
     */
    private boolean[][] findPosition;
    /**
     * Filled on each hint pass, one row per group: its size, then its start index in findStars.
     */
    private int[][] starGroup;
    /**
     * True once the board has settled and still has a move; act shows hints only while it is set,
     * and saveData writes the grid only while it is set.
     */
    private boolean starsAlive;
    /**
     * Seconds since the last hint or tap; act shows a hint once it passes 8.
     */
    private float duration;
    private int findStarSum;
    /**
     * Number of star actions queued and not yet finished; zero means the board is idle, which each
     * input handler and each stage of the settle chain checks before acting.
     */
    private int actionSum;
    private PaintStarColorPanel paintPanel;
    private PopStarStarTouchListener popStarStarTouchListener;

    // 粒子效果
    private ParticleEffect effect_blue, effect_green, effect_purple, effect_red, effect_yellow;
    private ParticleEffectPool effectPool_blue, effectPool_green, effectPool_purple, effectPool_red, effectPool_yellow;
    /**
     * Effects currently playing; a SnapshotArray so draw can remove finished ones while it
     * iterates.
     */
    private SnapshotArray<ParticleEffectPool.PooledEffect> particleChildren;
    /**
     * Vertical offset of the group, also added to particle positions so effects line up with the
     * cells.
     */
    private float PointYValue;

    /**
     * 创建PopStarWorld的实例
     */
    public PopStarWorld() {
        stars = new PopStarStar[100];
        grid = new PopStarStar[10][10];
        findStars = new PopStarStar[100];
        findPosition = new boolean[10][10];
        starGroup = new int[100][2];
        starsAlive = false;
        duration = 6;
        findStarSum = 0;
        actionSum = 0;
        paintPanel = new PaintStarColorPanel();
        popStarStarTouchListener = new PopStarStarTouchListener();
        particleChildren = new SnapshotArray<ParticleEffectPool.PooledEffect>(true, 4, ParticleEffectPool.PooledEffect.class);
        PointYValue = 0.0f;
        initStars();
        initParticleEffect();
        // 480 pixels each way is ten cells of 48 pixels.
        setBounds(0.0f, PointYValue, 480, 480);
    }

    /**
     * 初始化stars
     */
    private void initStars() {
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                // The same listener instance is added to every star, so touchDown reads the tapped
                // star from the event.
                stars[i * 10 + j] = new PopStarStar();
                stars[i * 10 + j].addListener(popStarStarTouchListener);
                addActor(stars[i * 10 + j]);
            }
        }
    }

    /**
     * 初始化粒子效果
     */
    private void initParticleEffect() {
        effect_blue = new ParticleEffect();
        effect_green = new ParticleEffect();
        effect_purple = new ParticleEffect();
        effect_red = new ParticleEffect();
        effect_yellow = new ParticleEffect();
        // Each effect is loaded from its file, with the particle folder as the directory for its
        // images.
        effect_blue.load(Game.files.internal("particle/star_blue"), Game.files.internal("particle"));
        effect_green.load(Game.files.internal("particle/star_green"), Game.files.internal("particle"));
        effect_purple.load(Game.files.internal("particle/star_purple"), Game.files.internal("particle"));
        effect_red.load(Game.files.internal("particle/star_red"), Game.files.internal("particle"));
        effect_yellow.load(Game.files.internal("particle/star_yellow"), Game.files.internal("particle"));
        // Each pool starts with room for 8 effects and keeps at most 15 freed ones.
        effectPool_blue = new ParticleEffectPool(effect_blue, 8, 15);
        effectPool_green = new ParticleEffectPool(effect_green, 8, 15);
        effectPool_purple = new ParticleEffectPool(effect_purple, 8, 15);
        effectPool_red = new ParticleEffectPool(effect_red, 8, 15);
        effectPool_yellow = new ParticleEffectPool(effect_yellow, 8, 15);
    }

    /**
     * 加载数据
     */
    public void loadSaveData() {
        // Expects at least 100 characters, one per cell in the x-major order saveData writes: '9'
        // marks an empty cell, and any other character must be one digit or parseInt throws.
        String saveData = Game.setting.getSaveStarGrid();
        char[] colors = saveData.toCharArray();
        char color;
        PopStarStar starStar;
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                starStar = stars[i * 10 + j];
                // rebirth runs for every star first, then the saved colour overrides it or the
                // star is hidden.
                starStar.rebirth(i, j);
                color = colors[i * 10 + j];
                if (color == '9') {
                    starStar.setVisible(false);
                } else {
                    starStar.setStarColor(Integer.parseInt(String.valueOf(color)));
                }
            }
        }
        updateGrid();
        for (int j = 0; j < 10; j++) {
            for (int i = 0; i < 10; i++) {
                if (Game.exist(grid[i][j])) {
                    starStar = grid[i][j];
                    // Each visible star drops from the top of the screen to its cell in 0.3 s.
                    starStar.setPosition(starStar.getGridX() * 48, Game.height);
                    MoveToAction moveToAction = Actions.moveTo(starStar.getGridX() * 48, starStar.getGridY() * 48, 0.3f);
                    Action cutAction = Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            // Only the last star to land finds the counter at zero and makes the
                            // board playable.
                            actionSum--;
                            if (actionSum == 0) {
                                starsAlive = true;
                            }
                        }
                    });
                    starStar.addAction(Actions.sequence(moveToAction, cutAction));
                    // Actions only run on a later act, so the counter reaches its full count
                    // before any runnable can decrement it.
                    actionSum++;
                }
            }
        }
    }

    /**
     * 保存数据
     */
    public void saveData() {
        // A board that is still dropping in, or that has no moves left, is not written; only the
        // alive flag is cleared.
        if (starsAlive) {
            Game.setting.setStarGridAlive(true);
            // Index x * 10 + y holds cell (x, y), the order loadSaveData reads, so each colour
            // must be one digit to keep one character per cell.
            String saveData = "";
            for (int x = 0; x < 10; x++) {
                for (int y = 0; y < 10; y++) {
                    if (Game.exist(grid[x][y])) {
                        saveData += grid[x][y].getStarColor();
                    } else {
                        saveData += '9';
                    }
                }
            }
            Game.setting.saveStarGrid(saveData);
        } else {
            Game.setting.setStarGridAlive(false);
        }
    }

    /**
     * 判断starsAlive的状态
     */
    public boolean starsAlive() {
        return starsAlive;
    }

    /**
     * 重新生成栅格星星
     */
    public void birthGridStar() {
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                // Every star is reborn, and the loop below reads grid without a null check, so it
                // relies on rebirth leaving each of the 100 stars visible.
                stars[i * 10 + j].rebirth(i, j);
            }
        }
        updateGrid();
        for (int j = 0; j < 10; j++) {
            for (int i = 0; i < 10; i++) {
                PopStarStar starStar = grid[i][j];
                starStar.setPosition(starStar.getGridX() * 48, Game.height);
                MoveToAction moveToAction = Actions.moveTo(starStar.getGridX() * 48, starStar.getGridY() * 48, 0.3f);
                Action cutAction = Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        actionSum--;
                        if (actionSum == 0) {
                            starsAlive = true;
                            // Unlike loadSaveData, landing the last star of a new board also tells
                            // the score a level has begun.
                            PopStar.score.nextLevelComplete();
                        }
                    }
                });
                starStar.addAction(Actions.sequence(moveToAction, cutAction));
                actionSum++;
            }
        }
    }

    /**
     * Taps are ignored while anything animates. The tapped star is marked and stored first, then
     * the flood fill appends the rest of its same-colour region; moveScore only acts when that
     * region has at least two stars, so tapping a lone star does nothing.
     */
    private void clearSameColorStar(PopStarStar star) {
        if (actionSum == 0) {
            clearTips();
            findStarSum = 0;
            findPosition[star.getGridX()][star.getGridY()] = true;
            findStars[findStarSum++] = star;
            findSameColorStar(star);
            moveScore();
        }
    }

    /**
     * 找到相应的星星，然后计算分数
     */
    public void moveScore() {
        // Stars pop in sorted order, one every 0.08 s: for 5 stars the last pops 0.32 s after the
        // tap, and star number k shows score label k.
        if (findStarSum > 1) {
            sortFindStars();
            for (int i = 0; i < findStarSum; i++) {
                final PopStarStar starStar = findStars[i];
                final int number = i + 1;
                final float delay = 0.08f;
                starStar.showHert();
                Action waitShow = Actions.delay(i * delay);
                Action showParticleEffect = Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        showParticleEffect(starStar);
                        // Hiding the star is what removes it, since updateGrid leaves invisible
                        // stars out of grid.
                        starStar.setVisible(false);
                        Game.player.playSound(Game.assets.sound_pop);
                        starStar.showScore(number);
                        actionSum--;

                        if (actionSum == 0) {
                            PopStar.score.showPrompt(findStarSum);
                        }
                        // Each pop calls gridGravity, but only the pop that brings actionSum to
                        // zero gets past its guard, so the board settles once, after every star is
                        // gone.
                        gridGravity();
                    }
                });
                starStar.addAction(Actions.sequence(waitShow, showParticleEffect));
                actionSum++;
            }
            // Copied into a final local so the delayed score update keeps this group's size.
            final int popSum = findStarSum;
            Action back = Actions.run(new Runnable() {
                @Override
                public void run() {
                    PopStar.score.updateScore(popSum);
                }
            });
            gridGravity();
            // The score update runs on a fixed 0.7 s timer on the score actor, whatever the pop
            // count, with this group's count even if another group is tapped meanwhile.
            PopStar.score.addAction(Actions.sequence(Actions.delay(0.7f), back));
        }
    }

    /**
     * Compacts each column downward. temp is the first empty row found from the bottom, and length
     * counts stars already moved into place; each later star gets row temp + length. Example: rows
     * 0, 2 and 4 filled and rows 1 and 3 empty give temp 1, so row 2 moves to 1 and row 4 moves to
     * 2. A fall takes 0.1 s per cell, so a two-cell drop from y 192 to 96 takes 0.2 s.
     */
    private void gridGravity() {
        if (actionSum == 0) {
            updateGrid();
            for (int i = 0; i < 10; i++) {
                int temp = -1;
                int length = 0;
                for (int j = 0; j < 10; j++) {
                    if (temp == -1) {
                        if (!Game.exist(grid[i][j])) {
                            temp = j;
                        } else {
                            temp = -1;
                        }
                    } else {
                        PopStarStar starStar = grid[i][j];
                        if (Game.exist(starStar)) {
                            starStar.setGridY(temp + length);
                            MoveToAction moveToAction = Actions.moveTo(starStar.getGridX() * 48, starStar.getGridY() * 48, ((starStar.getY() - starStar.getGridY() * 48) / 48.0f) * 0.1f);
                            Action cutAction = Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    actionSum--;
                                    // Each finished fall tries centrepedial; only the last one
                                    // gets past its zero check.
                                    centrepedial();
                                }
                            });
                            starStar.addAction(Actions.sequence(moveToAction, cutAction));
                            actionSum++;
                            length++;
                        }
                    }
                }
            }
            // Proceeds directly when nothing had to fall; otherwise actionSum is above zero and
            // the last finished fall carries on instead.
            centrepedial();
        }
    }

    /**
     * Slides columns left over empty ones. After gravity a column is empty exactly when its bottom
     * cell is, so only row 0 is tested. temp is the first empty column, and each later non-empty
     * column moves to temp + length; for example, with only columns 0 and 3 filled, temp is 1 and
     * column 3 moves to 1. Slides also take 0.1 s per cell.
     */
    private void centrepedial() {
        if (actionSum == 0) {
            updateGrid();
            int temp = -1;
            int length = 0;
            for (int i = 0; i < 10; i++) {
                if (temp == -1) {
                    if (!Game.exist(grid[i][0])) {
                        temp = i;
                    } else {
                        temp = -1;
                    }
                } else {
                    if (Game.exist(grid[i][0])) {
                        for (int j = 0; j < 10; j++) {
                            PopStarStar starStar = grid[i][j];
                            if (Game.exist(starStar)) {
                                starStar.setGridX(temp + length);
                                MoveToAction moveToAction = Actions.moveTo(starStar.getGridX() * 48, starStar.getGridY() * 48, ((starStar.getX() - starStar.getGridX() * 48) / 48.0f) * 0.1f);
                                Action cutAction = Actions.run(new Runnable() {
                                    @Override
                                    public void run() {
                                        actionSum--;
                                        // The last finished slide runs notClear.
                                        notClear();
                                    }
                                });
                                starStar.addAction(Actions.sequence(moveToAction, cutAction));
                                actionSum++;
                            }
                        }
                        length++;
                    }
                }
            }
            notClear();
        }
    }

    /**
     * 判断是否可以清除
     */
    private void notClear() {
        // Each star is compared with its right and upper neighbour, which covers every adjacent
        // pair once; any same-colour pair means a move remains, and the method returns at once.
        if (actionSum == 0) {
            updateGrid();
            for (int x = 0; x < 10; x++) {
                for (int y = 0; y < 10; y++) {
                    if (Game.exist(grid[x][y])) {
                        if (x < 9 && Game.exist(grid[x + 1][y]) && grid[x][y].getStarColor() == grid[x + 1][y].getStarColor()) {
                            return;
                        }
                        if (y < 9 && Game.exist(grid[x][y + 1]) && grid[x][y].getStarColor() == grid[x][y + 1].getStarColor()) {
                            return;
                        }
                    }
                }
            }
            // No move is left: hints stop, and the stars still on the board are counted, so 7
            // leftovers pass 7 to showSurplus.
            starsAlive = false;
            int surplus = 0;
            for (int i = 0; i < 10; i++) {
                for (int j = 9; j >= 0; j--) {
                    if (Game.exist(grid[i][j])) {
                        surplus++;
                    }
                }
            }
            PopStar.score.showSurplus(surplus);
        }
    }

    /**
     * 清除场上所剩星星
     */
    public void clearAll() {
        // Pops every remaining star column by column, top row first. The delay uses actionSum
        // before it is incremented, so the nth star queued pops at 0.08 * (n - 1) s, and the last
        // pop starts the next level.
        for (int i = 0; i < 10; i++) {
            for (int j = 9; j >= 0; j--) {
                if (Game.exist(grid[i][j])) {
                    final PopStarStar starStar = grid[i][j];
                    Action showParticleEffect = Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            showParticleEffect(starStar);
                            Game.player.playSound(Game.assets.sound_pop);
                            starStar.setVisible(false);
                            actionSum--;
                            if (actionSum == 0) {
                                PopStar.score.nextLevel();
                            }
                        }
                    });
                    starStar.addAction(Actions.sequence(Actions.delay(0.08f * actionSum), showParticleEffect));
                    actionSum++;
                }
            }
        }
        // With no stars left, no runnable would reach zero, so the next level is queued on this
        // group and runs on its next act.
        if (actionSum == 0) {
            addAction(Actions.run(new Runnable() {
                @Override
                public void run() {
                    PopStar.score.nextLevel();
                }
            }));
        }
    }

    /**
     * 递归找到相同颜色的星星
     */
    private void findSameColorStar(PopStarStar star) {
        // left
        if (star.getGridX() > 0 && !findPosition[star.getGridX() - 1][star.getGridY()]) {
            // Each matching neighbour is marked before the recursive call, so it is added only
            // once. Recursion depth can reach the region's size, at most 100. The fill relies on
            // grid being current, which callers ensure through clearTips or updateGrid.
            PopStarStar findStar = grid[star.getGridX() - 1][star.getGridY()];
            if (Game.exist(findStar) && findStar.getStarColor() == star.getStarColor()) {
                findPosition[star.getGridX() - 1][star.getGridY()] = true;
                findStars[findStarSum++] = findStar;
                findSameColorStar(findStar);
            }
        }
        // right
        if (star.getGridX() < 9 && !findPosition[star.getGridX() + 1][star.getGridY()]) {
            PopStarStar findStar = grid[star.getGridX() + 1][star.getGridY()];
            if (Game.exist(findStar) && findStar.getStarColor() == star.getStarColor()) {
                findPosition[star.getGridX() + 1][star.getGridY()] = true;
                findStars[findStarSum++] = findStar;
                findSameColorStar(findStar);
            }
        }
        // bottom
        if (star.getGridY() > 0 && !findPosition[star.getGridX()][star.getGridY() - 1]) {
            PopStarStar findStar = grid[star.getGridX()][star.getGridY() - 1];
            if (Game.exist(findStar) && findStar.getStarColor() == star.getStarColor()) {
                findPosition[star.getGridX()][star.getGridY() - 1] = true;
                findStars[findStarSum++] = findStar;
                findSameColorStar(findStar);
            }
        }
        // top
        if (star.getGridY() < 9 && !findPosition[star.getGridX()][star.getGridY() + 1]) {
            PopStarStar findStar = grid[star.getGridX()][star.getGridY() + 1];
            if (Game.exist(findStar) && findStar.getStarColor() == star.getStarColor()) {
                findPosition[star.getGridX()][star.getGridY() + 1] = true;
                findStars[findStarSum++] = findStar;
                findSameColorStar(findStar);
            }
        }
    }

    /**
     * 排序此时找到的所有同一颜色星星
     */
    private void sortFindStars() {
        // Bubble sort by x, then by y when x is equal, so pops run column by column from left to
        // right and from the bottom up within a column. Callers only run it while actionSum is
        // zero, when pixel positions match the cells.
        for (int i = 0; i < findStarSum - 1; i++) {
            for (int j = 0; j < findStarSum - 1 - i; j++) {
                if (findStars[j].getX() > findStars[j + 1].getX()) {
                    PopStarStar starStar = findStars[j];
                    findStars[j] = findStars[j + 1];
                    findStars[j + 1] = starStar;
                } else if (findStars[j].getX() == findStars[j + 1].getX()) {
                    if (findStars[j].getY() > findStars[j + 1].getY()) {
                        PopStarStar starStar = findStars[j];
                        findStars[j] = findStars[j + 1];
                        findStars[j + 1] = starStar;
                    }
                }
            }
        }
    }

    /**
     * 计算炸弹周围九个位置的起到的作用
     */
    private void bombClearStars(PopStarStar star) {
        // Removes the tapped star and up to eight neighbours, clipped at the board edges, so a
        // corner tap covers at most 4 cells. The stars vanish at once with particles and no score;
        // the prop is charged 10 diamonds and set back to normal, and gravity runs directly
        // because nothing was queued.
        if (actionSum == 0) {
            clearTips();
            findStarSum = 0;
            for (int i = star.getGridX() - 1; i <= star.getGridX() + 1; i++) {
                for (int j = star.getGridY() - 1; j <= star.getGridY() + 1; j++) {
                    if (i > -1 && i < 10 && j > -1 && j < 10 && Game.exist(grid[i][j])) {
                        findStars[findStarSum++] = grid[i][j];
                    }
                }
            }
            if (findStarSum > 0) {
                for (int i = 0; i < findStarSum; i++) {
                    showParticleEffect(findStars[i]);
                    findStars[i].setVisible(false);
                }
                PopStar.prop.fadePrompt();
                PopStar.prop.spendDiamond(10);
                PopStar.prop.setPropTypeToNormal();
                gridGravity();
            }
            Game.player.playSound(Game.assets.sound_propbomb);
        }
    }

    /**
     * 彩虹变色器效果
     */
    public void rainbowClearStars() {
        // Calls rebirth on each visible star at its own cell, keeping the layout, then charges 10
        // diamonds. notClear then checks whether the new colours leave a move; if none, the level
        // ends right away.
        if (actionSum == 0) {
            updateGrid();
            for (int x = 0; x < 10; x++) {
                for (int y = 0; y < 10; y++) {
                    if (Game.exist(grid[x][y])) {
                        grid[x][y].rebirth(x, y);
                    }
                }
            }
            PopStar.prop.spendDiamond(10);
            PopStar.prop.setPropTypeToNormal();
            notClear();
            Game.player.playSound(Game.assets.sound_proprainbow);
        }
    }

    /**
     * 打开油漆变色器的颜色面板
     */
    public void paintClearStars() {
        // Any earlier colour panel is replaced with a fresh one, added to this group's parent and
        // sized to the whole screen.
        if (actionSum == 0) {
            updateGrid();
            if (paintPanel != null) {
                paintPanel.clear();
                paintPanel.remove();
                paintPanel = null;
            }
            paintPanel = new PaintStarColorPanel();
            getParent().addActor(paintPanel);
        }
    }

    /**
     * Rebuilds grid from scratch: every cell is cleared to null, then each visible star is written
     * at its grid coordinates. If two visible stars share a cell, the one with the higher index
     * wins.
     */
    private void updateGrid() {
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                grid[i][j] = null;
            }
        }
        int length = 100;
        for (int i = 0; i < length; i++) {
            PopStarStar starStar = stars[i];
            if (starStar.isVisible()) {
                grid[starStar.getGridX()][starStar.getGridY()] = starStar;
            }
        }
    }

    /**
     * 清除提示
     */
    public void clearTips() {
        // The visited flags are cleared for the next flood fill, and each visible star is reset.
        updateGrid();
        for (int srcI = 0; srcI < 10; srcI++) {
            for (int srcJ = 0; srcJ < 10; srcJ++) {
                findPosition[srcI][srcJ] = false;
                if (Game.exist(grid[srcI][srcJ])) {
                    grid[srcI][srcJ].reset();
                }
            }
        }
        // Setting 6 rather than 0 means the next hint comes about 2 s after a tap.
        duration = 6.0f;
    }

    @Override
    public void act(float delta) {
        // super.act runs the stars' queued actions first, so a chain step that finishes this frame
        // has already updated actionSum.
        super.act(delta);
        duration += delta;
        if (starsAlive) {
            if (duration > 8) {
                if (actionSum == 0) {
                    updateGrid();
                    for (int i = 0; i < 10; i++) {
                        for (int j = 0; j < 10; j++) {
                            findPosition[i][j] = false;
                        }
                    }
                    // Flood-fills every region once. Each region lands in findStars as a
                    // contiguous run, so a group of two or more stars is recorded as its size and
                    // start index; single stars are skipped.
                    int starGroupSum = 0;
                    findStarSum = 0;
                    for (int i = 0; i < 10; i++) {
                        for (int j = 0; j < 10; j++) {
                            if (!findPosition[i][j] && Game.exist(grid[i][j])) {
                                int temp = findStarSum;
                                findPosition[i][j] = true;
                                findStars[findStarSum++] = grid[i][j];
                                findSameColorStar(grid[i][j]);
                                if (findStarSum - temp > 1) {
                                    starGroup[starGroupSum][0] = findStarSum - temp;
                                    starGroup[starGroupSum][1] = temp;
                                    starGroupSum++;
                                }
                            }
                        }
                    }
                    // Keeps the first largest group, because an equal size does not replace it; if
                    // there is no group, maxSum stays 0 and nothing pulses.
                    int maxSum = 0;
                    int start = 0;
                    for (int i = 0; i < starGroupSum; i++) {
                        if (starGroup[i][0] > maxSum) {
                            maxSum = starGroup[i][0];
                            start = starGroup[i][1];
                        }
                    }
                    for (int i = start; i < start + maxSum; i++) {
                        PopStarStar starStar = findStars[i];
                        starStar.reset();
                        // Each round shrinks the star to 30 by 30 while moving it 9 px, half the
                        // 18 px size change, to keep it centred, then restores 48 by 48 at the
                        // captured position; three rounds of 1 s take 3 s.
                        Action sizeLargen = Actions.parallel(Actions.sizeTo(30, 30, 0.5f), Actions.moveTo(starStar.getX() + 9, starStar.getY() + 9, 0.5f));
                        Action sizeLessen = Actions.parallel(Actions.sizeTo(48, 48, 0.5f), Actions.moveTo(starStar.getX(), starStar.getY(), 0.5f));
                        Action sizeChange = Actions.sequence(sizeLargen, sizeLessen);
                        starStar.addAction(Actions.repeat(3, sizeChange));
                    }
                    // Restarting at zero spaces the hints 8 s apart while the player waits.
                    duration = 0.0f;
                }
            }
        }
    }

    /**
     * 状态重置
     */
    public void reset() {
        // Hides all stars and zeroes the counters; starsAlive is not changed here.
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                stars[i * 10 + j].setVisible(false);
            }
        }
        duration = 6.0f;
        findStarSum = 0;
        actionSum = 0;
    }

    /**
     * 颜色油漆板，用于油漆变色器
     */
    class PaintStarColorPanel extends Group {
        private Button back, blue, green, purple, red, yellow;
        private Texture paint_bg, shadow;
        public InputListener buttonlistener;

        /**
         * Covers the whole screen so the shadow and buttons sit above the board.
         */
        public PaintStarColorPanel() {
            setBounds(0.0f, 0.0f, Game.width, Game.height);
            paint_bg = Game.assets.prop_paint_bg;
            shadow = Game.assets.dialog_shadow;
            buttonlistener = new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    // One listener serves all six buttons and tells them apart by the listener
                    // actor; back only cancels the prop.
                    Actor actor = event.getListenerActor();
                    if (actor == back) {
                        PopStar.prop.setPropTypeToNormal();
                        PopStar.prop.fadePrompt();
                    } else if (actor == blue) {
                        ClearStars(PopStarStar.color_blue);
                    } else if (actor == green) {
                        ClearStars(PopStarStar.color_green);
                    } else if (actor == purple) {
                        ClearStars(PopStarStar.color_purple);
                    } else if (actor == red) {
                        ClearStars(PopStarStar.color_red);
                    } else if (actor == yellow) {
                        ClearStars(PopStarStar.color_yellow);
                    }
                    // Any touched button closes the panel, after a colour button has started its
                    // clear.
                    PaintStarColorPanel.this.remove();
                    // Returning false leaves the touch unclaimed, so this listener gets no touchUp
                    // or drag for it.
                    return false;
                }
            };
            initButton();
        }

        private void initButton() {
            TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_blue));
            blue = new Button(drawable, drawable);
            blue.addListener(buttonlistener);
            addActor(blue);
            drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_green));
            green = new Button(drawable, drawable);
            green.addListener(buttonlistener);
            addActor(green);
            drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_purple));
            purple = new Button(drawable, drawable);
            purple.addListener(buttonlistener);
            addActor(purple);
            drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_red));
            red = new Button(drawable, drawable);
            red.addListener(buttonlistener);
            addActor(red);
            drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.star_yellow));
            yellow = new Button(drawable, drawable);
            yellow.addListener(buttonlistener);
            addActor(yellow);
            drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.prop_paint_back));
            back = new Button(drawable, drawable);
            back.addListener(buttonlistener);
            addActor(back);
            // The colour buttons sit in one row, 58 px wide and 72 px apart, shifted right by 30;
            // back sits higher, at y 491.
            float x = 30f;
            blue.setBounds(34 + x, 311, 58, 58);
            green.setBounds(106 + x, 311, 58, 58);
            purple.setBounds(178 + x, 311, 58, 58);
            red.setBounds(250 + x, 311, 58, 58);
            yellow.setBounds(322 + x, 311, 58, 58);
            back.setBounds(354 + x, 491, 48, 48);
        }

        @Override
        public void draw(Batch batch, float parentAlpha) {
            // The screen-wide shadow, then the centred background, are drawn before the buttons so
            // the buttons appear on top.
            batch.draw(shadow, 0.0f, 0.0f, Game.width, Game.height);
            batch.draw(paint_bg, (Game.width - paint_bg.getWidth()) / 2, (Game.height - paint_bg.getHeight()) / 2, paint_bg.getWidth(), paint_bg.getHeight());
            super.draw(batch, parentAlpha);
        }

        /**
         * Collects every star of the chosen colour anywhere on the board, not just one connected
         * region; clearTips has just refreshed grid.
         */
        private void ClearStars(int starColor) {
            if (actionSum == 0) {
                clearTips();
                findStarSum = 0;
                PopStarStar starStar;
                for (int i = 0; i < 10; i++) {
                    for (int j = 0; j < 10; j++) {
                        starStar = grid[i][j];
                        if (starStar != null && starStar.getStarColor() == starColor) {
                            findStars[findStarSum++] = grid[i][j];
                        }
                    }
                }
                paintMoveScore();
            }
        }

        /**
         * 油漆变色器找到的星星显示以及计算成绩
         */
        public void paintMoveScore() {
            // Same staggered pop as moveScore. The prop is charged 10 diamonds and reset, and
            // gravity starts, only when the last pop brings actionSum to zero. With fewer than two
            // stars of the colour, the prop is cancelled without a charge.
            if (findStarSum > 1) {
                sortFindStars();
                for (int i = 0; i < findStarSum; i++) {
                    final PopStarStar starStar = findStars[i];
                    final int number = i + 1;
                    final float delay = 0.08f;
                    starStar.showHert();
                    Action waitShow = Actions.delay(i * delay);
                    Action showParticleEffect = Actions.run(new Runnable() {
                        @Override
                        public void run() {
                            showParticleEffect(starStar);
                            starStar.setVisible(false);
                            Game.player.playSound(Game.assets.sound_pop);
                            starStar.showScore(number);
                            actionSum--;
                            if (actionSum == 0) {
                                PopStar.prop.fadePrompt();
                                PopStar.prop.spendDiamond(10);
                                PopStar.prop.setPropTypeToNormal();
                                gridGravity();
                                PopStar.score.showPrompt(findStarSum);
                            }
                        }
                    });
                    starStar.addAction(Actions.sequence(waitShow, showParticleEffect));
                    actionSum++;
                }
            } else {
                PopStar.prop.fadePrompt();
                PopStar.prop.setPropTypeToNormal();
            }
        }
    }

    /**
     * One listener shared by all stars: a tap on a visible star while the board is idle runs the
     * flood clear in normal mode or the bomb in bomb mode, and any other prop mode ignores star
     * taps. Returning false leaves the touch unclaimed.
     */
    private class PopStarStarTouchListener extends InputListener {
        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            if (event.getListenerActor().isVisible() && actionSum == 0) {
                if (PopStar.prop.getPropType() == PopStarProp.prop_normal) {
                    clearSameColorStar((PopStarStar) event.getListenerActor());
                } else if (PopStar.prop.getPropType() == PopStarProp.prop_bomb) {
                    bombClearStars((PopStarStar) event.getListenerActor());
                }
            }
            return false;
        }
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        // Particles are drawn after the stars so they appear on top, and each advances by the
        // frame's delta as it draws.
        super.draw(batch, parentAlpha);
        // begin and end let finished effects be removed inside the loop without disturbing the
        // snapshot being read.
        ParticleEffectPool.PooledEffect[] pooledEffects = particleChildren.begin();
        for (int i = 0, n = particleChildren.size; i < n; i++) {
            ParticleEffectPool.PooledEffect pooledEffect = pooledEffects[i];
            pooledEffect.draw(batch, Game.graphics.getDeltaTime());
            if (pooledEffect.isComplete())
                particleChildren.removeValue(pooledEffect, true);
        }
        particleChildren.end();
    }

    private void showParticleEffect(PopStarStar popStarStar) {
        ParticleEffectPool.PooledEffect pooledEffect = matchParticleEffectColor(popStarStar);
        // Centres the effect on the star's cell: cell (2, 3) gives (120, 168), plus PointYValue on
        // y.
        pooledEffect.setPosition(popStarStar.getGridX() * 48 + 24, popStarStar.getGridY() * 48 + 24 + PointYValue);
        particleChildren.add(pooledEffect);
    }

    private ParticleEffectPool.PooledEffect matchParticleEffectColor(PopStarStar popStarStar) {
        ParticleEffectPool.PooledEffect pooledEffect = null;
        // Picks the pool that matches the star's colour; an unknown colour falls back to the blue
        // effect.
        switch (popStarStar.getStarColor()) {
            case PopStarStar.color_blue:
                pooledEffect = effectPool_blue.obtain();
                break;
            case PopStarStar.color_green:
                pooledEffect = effectPool_green.obtain();
                break;
            case PopStarStar.color_purple:
                pooledEffect = effectPool_purple.obtain();
                break;
            case PopStarStar.color_red:
                pooledEffect = effectPool_red.obtain();
                break;
            case PopStarStar.color_yellow:
                pooledEffect = effectPool_yellow.obtain();
                break;
            default:
                pooledEffect = effectPool_blue.obtain();
                break;
        }
        return pooledEffect;
    }
}
