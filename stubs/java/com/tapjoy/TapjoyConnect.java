// Stand-in for the Tapjoy ads SDK, which is not rebuilt here. Nobody earns points, so no spend succeeds.
package com.tapjoy;

import android.util.Log;

public class TapjoyConnect {

	private static final TapjoyConnect instance = new TapjoyConnect();

	public static TapjoyConnect getTapjoyConnectInstance() {
		return instance;
	}

	public void showOffers() {
		Log.i("Tapjoy", "show offers");
	}

	public void spendTapPoints(int point, TapjoySpendPointsNotifier notifier) {
		notifier.onSpendPointsFailure("not enough points to spend " + point);
	}
}
