/*
 * Robolectric tests that start BubblesMM and drive it the way the native game does: the billing
 * init toast, purchase requests posted through Utils.sendMessage, and the mapping between rmb
 * amounts and pay codes. Messages are delivered by idling the main looper. Purchase results are
 * read from what IAPListener prints to standard output.
 */
package com.valnetor.waterbubbles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BubblesMMTest {

	@Test
	public void startShowsBillingInitResult() {
		Robolectric.buildActivity(BubblesMM.class).setup();
		// The init result arrives as a posted message, so the looper must be idled before the
		// toast exists.
		shadowOf(Looper.getMainLooper()).idle();

		String shown = ShadowToast.getTextOfLatestToast();
		System.out.println("Toast: " + shown);
		assertEquals("初始化结果：" + Purchase.getReason(Purchase.INIT_OK), shown);
		assertEquals(2, Const.getVersionCode());
		assertEquals("1.1", Const.getVersionName());
	}

	@Test
	public void gamePurchaseRequestsReachBilling() {
		Robolectric.buildActivity(BubblesMM.class).setup();
		// The stub answers 401 for any non-blank pay code, and 3 rmb has no pay code, so that
		// request gets 402.
		assertEquals("订购结果：" + Purchase.getReason(Purchase.UNPAID), request("pay_mm;4"));
		assertEquals("订购结果：" + Purchase.getReason(Purchase.NO_PAYCODE), request("pay_mm;3"));

		BubblesMM.purchase = new Purchase() {
			@Override
			public void order(Context context, String paycode, int count, OnPurchaseListener listener) {
				HashMap<String, String> details = new HashMap<>();
				details.put("Paycode", paycode);
				// Status 102 with a Paycode entry gives text that names the pay code instead of a
				// reason.
				listener.onBillingFinish(102, details);
			}
		};
		assertEquals("订购结果：订购成功,Paycode:30000795886503", request("pay_mm;6"));
	}

	@Test
	public void payCodesMapToAmountsAndBack() {
		BubblesMM bubbles = Robolectric.buildActivity(BubblesMM.class).setup().get();
		IAPListener listener = new IAPListener(bubbles, null);
		for (int rmb = 2; rmb <= 10; rmb += 2) {
			String paycode = bubbles.getPayCode(rmb);
			// Pay codes step by one for every two rmb, so 2 maps to ...6501 and 10 to ...6505;
			// getRmb inverts the mapping.
			assertEquals("3000079588650" + rmb / 2, paycode);
			assertEquals(rmb, listener.getRmb(paycode));
		}
		assertNull(bubbles.getPayCode(3));
		assertEquals(0, listener.getRmb(null));
	}

	// Sends a request as the native game does and returns what IAPListener prints.
	private static String request(String data) {
		// Output is captured only for this call, and System.out is restored in finally even if the
		// handler throws.
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed, true));
		try {
			Utils.sendMessage(data);
			shadowOf(Looper.getMainLooper()).idle();
		} finally {
			System.setOut(out);
		}
		return printed.toString().trim();
	}
}
