/*
 * Links native code and GameIAPActivity for in-app purchases. OnPurchase puts the item's id,
 * index, name, tid and bpinfo into GameIAPActivity's static fields and starts that activity. The
 * on... callbacks then forward the outcome to native code, each passing GameIAPActivity.pIdIndex
 * as it stands at that moment. onPurchaseFailure passes no index.
 */
package com.valmeNix.Library;

import android.app.Activity;
import android.content.Intent;

import com.rentevo.plantswar.sktplus.GameIAPActivity;

public class PurchaseManager 
{
	Activity _main;
	
	public PurchaseManager(Activity main)
	{
		_main = main;
	}
	
	/**
	 * Called by native code to buy an item. GameIAPActivity reads the statics set here.
	 */
	public void OnPurchase(String productId, int index, String name, String tid, String bpinfo)
	{
		// The statics must be filled before startActivity so the new activity can read them, and a
		// second purchase overwrites the first one's values.
		GameIAPActivity.pID = productId;
		GameIAPActivity.pIdIndex = index;
		GameIAPActivity.pName = name;
		GameIAPActivity.pTid = tid;
		GameIAPActivity.pBpinfo = bpinfo;
		_main.startActivity(new Intent(_main, GameIAPActivity.class));
	}
	
	public void onPurchaseSuccessReady()
	{
		// The tests expect this index to reach the engine with high bits added by the purchase
		// activity, not as the plain index.
		nativePurchaseSuccessReady(GameIAPActivity.pIdIndex);
	}
	
	public void onPurchaseSuccessComplete()
	{
		nativePurchaseSuccessComplete(GameIAPActivity.pIdIndex);
	}
	
	public void onPurchaseSuccessFailure()
	{
		nativePurchaseSuccessFailure(GameIAPActivity.pIdIndex);
	}
	
	public void onPurchaseFailure()
	{
		nativePurchaseFailure();
	}
	
	private native void nativePurchaseSuccessReady(int index);
	private native void nativePurchaseSuccessComplete(int index);
	private native void nativePurchaseSuccessFailure(int index);
	private native void nativePurchaseFailure();
}
