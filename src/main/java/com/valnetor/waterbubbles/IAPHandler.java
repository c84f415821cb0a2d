/*
 * Displays messages posted on this handler's looper as long toasts on the activity given at
 * construction.
 */
package com.valnetor.waterbubbles;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

// Shows the player what IAPListener posts: 10000 carries the billing init result.
public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	private Activity context;

	public IAPHandler(Activity context) {
		this.context = context;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == INIT_FINISH) {
			// Other what codes are ignored, and obj is cast to String, so any other type throws
			// ClassCastException.
			Toast.makeText(context, (String) msg.obj, Toast.LENGTH_LONG).show();
		}
	}
}
