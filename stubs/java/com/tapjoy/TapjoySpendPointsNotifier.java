// Stand-in for the Tapjoy ads SDK: the answer to spendTapPoints.
package com.tapjoy;

public interface TapjoySpendPointsNotifier {
	void onSpendPointsSuccess(int pointTotal);
	void onSpendPointsFailure(String error);
}
