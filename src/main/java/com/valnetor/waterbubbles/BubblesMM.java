/*
 * Hosts the native game library inside a Cocos2d-x activity and wires it to in-app billing.
 * onCreate publishes the activity in the static bubbles field, hands mainHandler to Utils, then
 * configures and initialises the shared Purchase instance with an IAPListener. The game sends
 * "pay_mm;<amount>" strings through mainHandler, which maps the amount to a pay code and calls
 * order, and results return asynchronously to IAPListener.
 */
package com.valnetor.waterbubbles;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import mm.purchasesdk.Purchase;

import org.cocos2dx.lib.Cocos2dxActivity;

public class BubblesMM extends Cocos2dxActivity {

	static {
		System.loadLibrary("game");
	}

	private static final String APPID = "YOUR_MM_APP_ID";
	private static final String APPKEY = "YOUR_MM_APP_KEY";

	public static BubblesMM bubbles;
	private IAPListener mListener;
	public static Purchase purchase;

	public static String payCode = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else because mainHandler and Const reach the activity only through
		// this static field.
		bubbles = this;
		
		try {
			Utils.initialize(this, mainHandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		IAPHandler iapHandler = new IAPHandler(this);

		mListener = new IAPListener(this, iapHandler);
		purchase = Purchase.getInstance();

		// Each SDK step has its own try block, so an exception in one step still lets the later
		// steps run.
		try {
			purchase.setAppInfo(APPID, APPKEY);
		} catch (Exception e) {
			e.printStackTrace();
		}

		try {
			purchase.init(bubbles, mListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Handles "command;argument" requests from the game, e.g. "pay_mm;<rmb>"
	static Handler mainHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			String data = (String) msg.obj;
			String[] elements = data.split(";");

			// Only the pay_mm command is acted on; any other command is ignored.
			if (elements[0].compareTo("pay_mm") == 0) {
				payCode = bubbles.getPayCode(Integer.parseInt(elements[1]));
				bubbles.order(payCode);
			}
		}
	};

	/**
	 * Only 2, 4, 6, 8 and 10 have a pay code; any other amount, e.g. 3, returns null.
	 */
	public String getPayCode(int money) {
		String paycode = null;

		switch (money) {
		case 2:
			paycode = "30000795886501";
			break;
		case 4:
			paycode = "30000795886502";
			break;
		case 6:
			paycode = "30000795886503";
			break;
		case 8:
			paycode = "30000795886504";
			break;
		case 10:
			paycode = "30000795886505";
			break;
		}
		return paycode;
	}

	public void dismissProgressDialog() {

	}

	// 计费购买
	public void order(String paycode) {
		// Orders a quantity of one, and the outcome arrives later through
		// mListener.onBillingFinish.
		purchase.order(bubbles, paycode, 1, mListener);
	}
}
