// Stand-in for the T store in-app purchase library (billing): the listener that GameIAPActivity implements.
package com.feelingk.iap;

import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public class IAPLib {

	public interface OnClientListener {
		void onError(int errorCode, int subErrorCode);
		Boolean onItemQueryComplete();
		void onItemPurchaseComplete();
		void onWholeQuery(ItemAuth[] items);
		void onItemUseQuery(ItemUse item);
		void onItemAuthInfo(ItemAuthInfo item);
		void onTokenReceive(byte[] token);
		void failureAlert(String alertTitle, String alertMessage);
		void onDlgError();
		void onDlgPurchaseCancel();
		void onPurchaseDismiss();
		void onJuminNumberDlgCancel();
		void onDlgAutoPurchaseInfoCancel();
	}
}
