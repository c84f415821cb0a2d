/*
 * Receives Purchase SDK callbacks for the BubblesMM activity and turns them into status text and
 * in-game rewards. Init results go to IAPHandler as an INIT_FINISH message, while billing, query
 * and unsubscribe results are built into a string, printed and followed by dismissProgressDialog.
 * On a successful or repeated purchase, the returned pay code is mapped back to its amount by
 * getRmb and passed to Utils.paySuccess. The download and apply hooks do nothing.
 */
package com.valnetor.waterbubbles;

import android.content.Context;
import android.os.Message;
import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private BubblesMM bubbles;
	private IAPHandler iapHandler;

	public IAPListener(Context context, IAPHandler iapHandler) {
		// The context must be a BubblesMM; any other Context makes this cast throw
		// ClassCastException.
		this.bubbles = (BubblesMM) context;
		this.iapHandler = iapHandler;
	}

	@Override
	public void onAfterApply() {
	}

	@Override
	public void onAfterDownload() {
	}

	@Override
	public void onBeforeApply() {
	}

	@Override
	public void onBeforeDownload() {
	}

	@Override
	public void onBillingFinish(int status, HashMap arg1) {
		Log.d(TAG, "billing finish, status code = " + status);
		String result = "订购结果：订购成功";
		iapHandler.obtainMessage(10001);
		// 102: purchase succeeded, 104: already purchased
		if (status == 102 || status == 104) {
			// The reward is reported only when the SDK supplies a result map, so a success status
			// with a null map grants nothing.
			if(arg1 != null ){
				String leftday = (String) arg1.get("LeftDay");
				if(leftday !=  null && leftday.trim().length() != 0 ){
					result += ( "," + "剩余时间 ： " + leftday);
				}
				String orderID = (String) arg1.get("OrderId");
				if(orderID != null && orderID.trim().length() != 0 ){
					result += ( "," + "OrderID ： " + orderID);
				}
				// This Paycode entry is the value later converted back to an amount.
				String paycode = (String) arg1.get("Paycode");
				if(paycode != null && paycode.trim().length() != 0 ){
					result += ( "," + "Paycode:" + paycode);
				}
				String tradeID = (String) arg1.get("TradeID");
				if(tradeID != null && tradeID.trim().length() != 0 ){
					result += ( "," + "tradeID:" + tradeID);
				}
				String ordertype = (String) arg1.get("OrderType");
				if(ordertype != null && ordertype.trim().length() != 0 ){
					result += ( "," + "ORDERTYPE:" + ordertype);
				}
			
			// An absent or unknown pay code yields 0, which is still passed to paySuccess.
			int money = getRmb(paycode);
			Utils.paySuccess(money);
			}
		} else {
			// On failure the whole success text is replaced by the SDK's reason for the status.
			result = "订购结果：" + Purchase.getReason(status);
		}
		bubbles.dismissProgressDialog();
		System.out.println(result);
	}

	@Override
	public void onInitFinish(int status) {
		Log.d(TAG, "Init finish, status code = " + status);
		String result = "初始化结果：" + Purchase.getReason(status);
		// The init result is carried as message.obj and handled by IAPHandler instead of here.
		Message message = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		message.obj = result;
		message.sendToTarget();
	}

	@Override
	public void onQueryFinish(int status, HashMap array) {
		Log.d(TAG, "license finish, status code = " + status);
			iapHandler.obtainMessage(10002);
			String result = null;

		// 101: the item has been purchased
		if (status == 101) {
			result = "查询成功,该商品已购买";
			if(array != null ){
				String leftday = (String) array.get("LeftDay");
				if(leftday != null && leftday.trim().length() != 0 ){
					result += ( "," + "剩余时间 ： " + leftday);
				}
				String orderID = (String) array.get("OrderId");
				if(orderID != null && orderID.trim().length() != 0 ){
					result += ( "," + "OrderID ： " + orderID);
				}
				String paycode = (String) array.get("Paycode");
				if(paycode != null && paycode.trim().length() != 0 ){
					result += ( "," + "Paycode:" + paycode);
				}
			}
		} else {
			result = "查询结果：" + Purchase.getReason(status);
		}
		System.out.println(result);
		bubbles.dismissProgressDialog();
	}

	@Override
	public void onUnsubscribeFinish(int status) {
		String result = "退订结果：" + Purchase.getReason(status);
		System.out.println(result);
		bubbles.dismissProgressDialog();
	}
	
	public int getRmb(String paycode){
		// Reverses BubblesMM.getPayCode: each known code returns its amount, e.g. "30000795886503"
		// gives 6, and anything else, including null, gives 0.
		return "30000795886501".equals(paycode) ? 2 : "30000795886502".equals(paycode) ? 4 : "30000795886503".equals(paycode) ? 6 :
			"30000795886504".equals(paycode) ? 8 : "30000795886505".equals(paycode) ? 10 : 0;
	}

}
