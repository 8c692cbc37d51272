// Stand-in for the T store in-app purchase library (billing), which is not rebuilt here.
// Its purchase dialog answers unpaid: the user cancels.
package com.feelingk.iap;

import android.app.Activity;
import android.util.Log;

public class IAPActivity extends Activity {

	private IAPLibSetting mSetting;

	public void IAPLibInit(IAPLibSetting setting) {
		mSetting = setting;
	}

	public void popPurchaseDlg(String pid, String name, String tid, String bpinfo) {
		Log.i("IAPLib", "purchase dialog " + pid + " " + name + " for app " + mSetting.AppID);
		mSetting.ClientListener.onDlgPurchaseCancel();
	}
}
