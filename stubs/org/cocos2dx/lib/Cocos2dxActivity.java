// Stand-in for the cocos2d-x engine's Cocos2dxActivity, which is not rebuilt here:
// a plain Activity that keeps itself as the context the game runs in.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {
	private static Context sContext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Only records the context here; the cocos2d-x class also builds its GL view in onCreate.
		sContext = this;
	}

	public static Context getContext() {
		return sContext;
	}
}
