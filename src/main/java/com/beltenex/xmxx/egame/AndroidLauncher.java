/*
 * Hosts the libGDX game in an Android activity and connects it to the EgamePay SDK for purchases,
 * the exit prompt and the more-games page. A purchase starts in s_buy, which turns a product id
 * into a pay-point index and calls order. order posts a message to the handler, whose
 * handleMessage looks up the alias in payCode and calls Pay. The SDK callbacks then report the
 * result through Game.screen.setStart. The static sInstance is assigned at the end of onCreate,
 * and every static entry point goes through it, so they all depend on onCreate having run.
 */
package com.beltenex.xmxx.egame;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;

import cn.egame.terminal.paysdk.EgameExitListener;
import cn.egame.terminal.paysdk.EgamePay;
import cn.egame.terminal.paysdk.EgamePayListener;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.util.HashMap;
import java.util.Map;

public class AndroidLauncher extends AndroidApplication {
	private static final String TAG = "AndroidLauncher";
	/**
	 * Stays null until onCreate assigns it, which s_buy checks for.
	 */
	public static AndroidLauncher sInstance;
	protected static final int UPDATA = 0;
	/**
	 * Maps a pay-point index to the toolsAlias string sent to EgamePay; keys run 0 to 12, of which
	 * s_buy assigns only 0 to 7.
	 */
	private static final Map<Integer,String> payCode = new HashMap<Integer,String>() {
		{
			put(0, "TOOL1");
			put(1, "TOOL2");
			put(2, "TOOL3");
			put(3, "TOOL4");
			put(4, "TOOL5");
			put(5, "TOOL6");
			put(6, "TOOL7");
			put(7, "TOOL8");
			put(8, "TOOL9");
			put(9, "TOOL10");
			put(10, "TOOL11");
			put(11, "TOOL12");
			put(12, "TOOL13");
		}
	};
	/**
	 * Index into payCode chosen by s_buy and read later by handleMessage, so it must be written
	 * before order posts the message.
	 */
	private int mPayID = 0;
	public int buyStart = -1;	//付款状态
	public int buyId = -1;	//商品ID
	public boolean isDiamondLess =false;
	
	@Override
	protected void onCreate (Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useAccelerometer = false;
		config.useCompass = false;
		config.useImmersiveMode = false;
		config.useWakelock = true;
		initialize(new Game(), config);
		EgamePay.init(this);
		// Assigned last, after the game and the SDK have been initialised.
		sInstance = this;
	}
	public static AndroidLauncher getInstance(){
		return sInstance;
	}
	/**
	 * 购买
	 */
		public void  s_buy(int id){
			// Ignores calls made before onCreate has set sInstance.
			if (sInstance == null) {
				return;
			}			
			// Any positive buyId counts as a purchase in progress; the initial -1 lets the first
			// call through.
			if (sInstance.buyId > 0) {//已经购买中了
				return;
			}
			
			sInstance.buyId = id;
			Log.i(TAG, "s_buy == ");
		
			// 商品ID对应计费点下标
			switch(id){
				case 1001:
					sInstance.mPayID = 1;
					break;
				case 1002:
					sInstance.mPayID = 2;
					break;
				case 1003:
					sInstance.mPayID = 3;
					break;
				case 1004:
					sInstance.mPayID = 4;
					break;
				case 1005:
					sInstance.mPayID = 5;
					break;
				case 1006:
					sInstance.mPayID = 0;
					break;
				case 1007:
					sInstance.mPayID = 6;
					break;	
				case 1008:
					sInstance.mPayID = 7;
					break;			
			}
			sInstance.order(sInstance);
		}
		
		public void order(Context context) {
			Log.i(TAG, "order");
	        // Posts a message instead of calling Pay directly, so the SDK call runs on the
	        // handler's thread.
	        Message msg = new Message();
	        msg.what = UPDATA;
	        handler.sendMessage(msg);
	    }

	    /**
	     * Created without a Looper argument while the activity is being constructed, so it handles
	     * messages on that thread's looper.
	     */
	    private Handler handler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {

	            // When sInstance is null the message is dropped entirely, and the super call is
	            // skipped too.
	            if (sInstance != null) {

	                if (msg.what == UPDATA) {
	                    try {
	                    	Log.i("aaa", "buy");
	                        HashMap<String, String> payParams = new HashMap<String, String>();
	                		// payCode.get gives null for an index with no entry, and that null is
	                		// what the SDK then receives.
	                		payParams.put("toolsAlias", payCode.get(mPayID));	                        
	                        AndroidLauncher.this.Pay(payParams);
	                		Log.i("aaa", payCode.get(mPayID)+"");
	                    } catch (Exception e) {
	                        e.printStackTrace();
	                    }
	                }
	                super.handleMessage(msg);
	            }
	        }
	    };

    private void Pay(HashMap<String, String> payParams ) {
        // Callback results reach Game.screen.setStart as 1 for success, 0 for failure and 2 for
        // cancel.
        EgamePay.pay(sInstance, payParams, new EgamePayListener() {
        	
			@Override
			public void paySuccess(Map<String, String> params) {
				Game.screen.setStart(1);
			}
			@Override
			public void payFailed(Map<String, String> params, int errorInt) {
				Game.screen.setStart(0);
			}

			@Override
			public void payCancel(Map<String, String> params) {
				Game.screen.setStart(2);
			}
		});
    }
    @Override
	public void onBackPressed () {
        Game.onBackPressed();
    }
    
    @Override
    protected void onPause () {
    	super.onPause();
    	// Game.screen is null before Game.create has run and after dispose, so it is checked
    	// first.
    	if (Game.screen != null) {
    		Game.screen.pause();
    	}
    }
 
	public static void exitGame() {	
		// Posted to the UI thread so the SDK's exit prompt is shown from there; because the method
		// is static, sInstance must already be set.
		sInstance.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				EgamePay.exit(sInstance, new EgameExitListener() {

					@Override
					public void exit() {
						// 退出游戏
						AndroidLauncher.sInstance.finish();
						// Ends the whole process right after finish, instead of leaving the
						// activity to the normal lifecycle.
						System.exit(0);
					}

					@Override
					public void cancel() {
						// 继续游戏
					}
				});
			}
		});

	}
    public boolean isSoundEnabel() {
    	return true;
    }
     
     @Override
     public boolean onKeyDown(int keyCode, KeyEvent event) {
             // Returning true consumes the back key here, so it goes to the exit prompt instead of
             // the activity's default back handling; other keys fall through to super.
             if (keyCode == KeyEvent.KEYCODE_BACK ) {
            	 exitGame();
 return true;
             }
         return super.onKeyDown(keyCode, event);
     }      
      // 启动更多游戏
     public static void gengDuo(){
         // Like exitGame, this runs the SDK call on the UI thread and needs sInstance to be set.
         sInstance.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					EgamePay.moreGame(sInstance);
				}
			});
     }

}
