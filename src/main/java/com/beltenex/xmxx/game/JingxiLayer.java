/*
 * Shows a full-screen modal offer panel with a close button and a claim button over a centred
 * background. Both buttons end by detaching the panel from its parent, so Menu's single instance
 * can be attached again later. The claim button first passes the code 1008 to
 * AndroidLauncher.s_buy.
 */
package com.beltenex.xmxx.game;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.beltenex.xmxx.egame.AndroidLauncher;
import com.beltenex.xmxx.egame.Game;

public class JingxiLayer extends Group {
	private Button close,lingqu;
	private ClickListener listener;
	private Texture jingxiBg;
	private Texture shadow;
	
	public JingxiLayer(){
		this.setBounds(0, 0, Game.width, Game.height);
		shadow = Game.assets.dialog_shadow;
		jingxiBg = Game.assets.jingxiBg;
		
		initButton();
	}
	
	private void initButton(){
		listener = new ClickListener(){
			public void clicked(InputEvent event, float x, float y){
				Actor actor = event.getListenerActor();
				if(actor == close){
					remove();
				}else if(actor == lingqu){
					// Called on the launcher singleton; the panel is removed as soon as this call
					// returns, whatever s_buy goes on to do.
					AndroidLauncher.getInstance().s_buy(1008);
					remove();
				}
			}
		};
		
		TextureRegionDrawable drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(drawable, drawable);
		close.setBounds(370, 530, close.getWidth() + 20, close.getHeight() + 20);
		close.addListener(listener);
		addActor(close);
		
		drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(drawable, drawable);
		lingqu.setBounds(110, 210, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha){
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		// Drawn before the children so the buttons sit on top of the image; the image is centred
		// on the screen and then raised 35 px, as in GengduoLayer.
		batch.draw(jingxiBg, (Game.width - jingxiBg.getWidth()) / 2, (Game.height - jingxiBg.getHeight()) / 2 + 35, jingxiBg.getWidth(), jingxiBg.getHeight());
		super.draw(batch, parentAlpha);
	}
	
	
	
}
