// Stand-in for the MM billing SDK's Purchase: it reaches no billing service, and every order answers unpaid.
package mm.purchasesdk;

import android.content.Context;

public class Purchase {
	public static final int INIT_OK = 100;
	public static final int UNPAID = 401;
	public static final int NO_PAYCODE = 402;

	private static Purchase instance;

	public static synchronized Purchase getInstance() {
		if (instance == null) {
			instance = new Purchase();
		}
		return instance;
	}

	// No service is reached, so the app's id and key go nowhere.
	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context context, OnPurchaseListener listener) {
		listener.onInitFinish(INIT_OK);
	}

	public void order(Context context, String paycode, int count, OnPurchaseListener listener) {
		boolean noPaycode = paycode == null || paycode.trim().length() == 0;
		listener.onBillingFinish(noPaycode ? NO_PAYCODE : UNPAID, null);
	}

	public static String getReason(int status) {
		switch (status) {
		case INIT_OK:
			return "billing ready";
		case 101:
			return "item already purchased";
		case 102:
			return "purchase succeeded";
		case 104:
			return "already purchased";
		case UNPAID:
			return "not paid: no billing service";
		case NO_PAYCODE:
			return "no pay code";
		default:
			return "status " + status;
		}
	}
}
