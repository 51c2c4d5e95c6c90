/*
 * Full-screen dialog with a shadow, a centred title image and two buttons. Close detaches the
 * dialog. lingqu passes code 1006 to the launcher's s_buy and then detaches the dialog as well.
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

//领取钻石界面
public class MenuPresent extends Group {
	
	private Button close;
	
	private Texture shadow;
	
	private ClickListener listener;
	
	private Button lingqu;
	
	private Texture dialog_title_present;
	
	public MenuPresent(){
		setBounds(0, 0, Game.width, Game.height);
		shadow = Game.assets.dialog_shadow;
		dialog_title_present = Game.assets.dialog_title_present;
		
		initButton();
	}
	
	private void initButton() {
		
		listener=new ClickListener(){
			@Override
			public void clicked(InputEvent event, float x, float y) {
				Actor actor = event.getListenerActor();
				// Both buttons share one listener, which tells them apart by reference.
				if (actor == close) {
					remove();
				}else if(actor == lingqu){
					// The dialog is removed as soon as s_buy returns, so nothing here waits on the
					// result of that call.
					AndroidLauncher.getInstance().s_buy(1006);
					remove();
				}
			}
		};
		TextureRegionDrawable close_Drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_close));
		close = new Button(close_Drawable, close_Drawable);
		// The close button is made 20 larger than its texture in each dimension, which widens the
		// tap area.
		close.setBounds(370, 530, close.getWidth()+20, close.getHeight()+20);
		close.addListener(listener);
		addActor(close);
		
		TextureRegionDrawable lingqu_Drawable = new TextureRegionDrawable(new TextureRegion(Game.assets.dialog_lingqu));
		lingqu = new Button(lingqu_Drawable, lingqu_Drawable);
		lingqu.setBounds(110, 210, 260, 90);
		lingqu.addListener(listener);
		addActor(lingqu);
		
	}
	
	@Override
	public void draw(Batch batch, float parentAlpha) {
		batch.draw(shadow, 0, 0, Game.width, Game.height);
		// The title is centred on both axes and then raised by 35 units.
		batch.draw(dialog_title_present, (Game.width-dialog_title_present.getWidth())/2 , (Game.height-dialog_title_present.getHeight())/2+35, dialog_title_present.getWidth(), dialog_title_present.getHeight());
		// Buttons are drawn after the title, so they appear above it.
		super.draw(batch, parentAlpha);
	}

}
