// Stand-in for the MM billing SDK's OnPurchaseListener: the callbacks that the project implements.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onAfterApply();

	void onAfterDownload();

	void onBeforeApply();

	void onBeforeDownload();

	void onBillingFinish(int status, HashMap arg1);

	void onInitFinish(int status);

	void onQueryFinish(int status, HashMap array);

	void onUnsubscribeFinish(int status);
}
