/*
 * Keeps one static handler so that native code can post request strings onto the handler's thread,
 * which means initialize must run first.
 */
package com.valnetor.waterbubbles;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

// Java side of the bridge to the native game.
public class Utils {
	private static Handler handler;

	public static void initialize(Context context, Handler handler) {
		Utils.handler = handler;
	}

	// Called by the native game with a "command;argument" request, e.g. "pay_mm;4"
	public static void sendMessage(String data) {
		// If initialize has not run, handler is null and this throws NullPointerException; the
		// string travels as obj with what left at 0.
		Message msg = handler.obtainMessage();
		msg.obj = data;
		msg.sendToTarget();
	}

	// Tells the native game that money rmb were paid; the game library implements it.
	public static native void paySuccess(int money);
}
