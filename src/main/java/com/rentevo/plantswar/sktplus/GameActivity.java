/*
 * Hosts the native game: loading the class loads the plantswar library, then onCreate publishes
 * the activity in _thisActivity, builds a PurchaseManager and a GVManager on it, sets the market
 * to SKT_PLUS and starts a Flurry session. Tapjoy spend results come back through the notifier
 * methods and are handed to GVManager.
 */
package com.rentevo.plantswar.sktplus;

import android.app.Activity;
import android.os.Bundle;

import com.flurry.android.FlurryAgent;
import com.tapjoy.TapjoySpendPointsNotifier;
import com.valmeNix.Library.GVManager;
import com.valmeNix.Library.PurchaseManager;

public class GameActivity extends Activity implements TapjoySpendPointsNotifier {
	
	/** The app's own Flurry API key goes here. */
	static final String FLURRY_API_KEY = "FLURRY_API_KEY";
	
	static {
		// Runs once, before any instance exists, so the library is present before any native
		// method is called.
		System.loadLibrary("plantswar");
	}
	
	public static GameActivity _thisActivity = null;
	public PurchaseManager _purchaseManager;
	GVManager _gvManager;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A static that points at the newest created activity; nothing here clears it.
		_thisActivity = this;
		_purchaseManager = new PurchaseManager(this);
		_gvManager = new GVManager(this);
		_gvManager.SetMarketType(GVManager.MARKET_TYPE_SKT_PLUS);
		new FlurryAgent.Builder().build(this, FLURRY_API_KEY);
	}
	
	@Override
	public void onSpendPointsSuccess(int pointTotal) {
		// pointTotal is dropped, because SpendTapjoySuccess takes no argument.
		_gvManager.SpendTapjoySuccess();
	}
	
	@Override
	public void onSpendPointsFailure(String error) {
		_gvManager.SpendTapjoyFailure();
	}
}
