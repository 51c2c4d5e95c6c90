/*
 * Application subclass that adds nothing beyond the platform's default onCreate.
 */
package com.beltenex.xmxx.egame;

import android.app.Application;

public class CmgameApplication extends Application{

	@Override
	public void onCreate() {
		super.onCreate();
	}
	

}
