/*
 * Runs an in-app purchase screen. On creation it hands the app ID from DRMLicensing.AID, the
 * server address fields and mClientListener to the purchase library, then opens the purchase
 * dialog. The product comes from the static fields pID, pName, pTid and pBpinfo, which other code
 * must set before this activity starts. The library reports results through mClientListener, which
 * passes each outcome to GameActivity._thisActivity._purchaseManager. Most outcomes finish the
 * activity. pIdIndex collects flag bits as the query and purchase steps complete, and isItemOpen
 * records whether the item query finished.
 */
package com.rentevo.plantswar.sktplus;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.feelingk.iap.IAPActivity;
import com.feelingk.iap.IAPLib;
import com.feelingk.iap.IAPLibSetting;
import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public class GameIAPActivity extends IAPActivity {
	
	/**
	 * Passed unchanged into the library settings in onCreate, so the library gets a null address
	 * and port 0 unless a value is assigned before then.
	 */
	String BP_IP			= null;
	int	   BP_Port			= 0;

	/**
	 * Set in onCreate, so it refers to the most recently created instance.
	 */
	public static GameIAPActivity _thisActivity = null;
	/**
	 * Read by popPurchaseIAP when the dialog opens; onError sets pID back to null and pIdIndex
	 * back to -1.
	 */
	public static String pID = null;
	public static int pIdIndex = -1;
	public static String pName = null;
	public static String pTid = null;
	public static String pBpinfo = null;
	
	/**
	 * Set to true by onItemQueryComplete and back to false by onError.
	 */
	boolean isItemOpen = false;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The static reference is published before library setup, so it is already set when the
        // setup and dialog calls below run.
        _thisActivity = this;
        
        // Setup runs before popPurchaseIAP, so the listener and app ID are registered before the
        // dialog is requested.
        initializeIAPLib(mClientListener, DRMLicensing.AID, BP_IP, BP_Port);
        
        popPurchaseIAP();
    }
	
	/**
	 * Prints the product ID and name to standard output, then passes all four static values to the
	 * base class dialog. The values are read at call time, so a null pID is passed through as it
	 * is.
	 */
	public void popPurchaseIAP(){
		System.out.println("pID : " + pID);
		System.out.println("pName : " + pName);
		popPurchaseDlg(pID, pName, pTid, pBpinfo);
	}

	/**
	 * Copies the four arguments into a new IAPLibSetting and passes it to IAPLibInit from the base
	 * class.
	 */
	public void initializeIAPLib(IAPLib.OnClientListener _clientListener, String _appID, String _bp_ip, int _bp_port)
	{
		IAPLibSetting setting = new IAPLibSetting();
		
		setting.AppID		= _appID;
		setting.BP_IP		= _bp_ip;
		setting.BP_Port		= _bp_port;
		setting.ClientListener = _clientListener;
		
		IAPLibInit(setting);
	}
	
	/**
	 * Receives every library callback. Each success or cancel path either notifies the purchase
	 * manager or ends this activity; most do both.
	 */
	IAPLib.OnClientListener mClientListener = new IAPLib.OnClientListener()
	{
		// Picks a message by the pair of ErrorCode (2000 to 2003) and subErrorCode and passes it
		// to failureAlert; an unlisted pair shows no message. Whatever the codes, it then clears
		// the purchase state and reports onPurchaseFailure, but it does not finish the activity.
		@Override
		public void onError(int ErrorCode, int subErrorCode) 
		{
			switch(ErrorCode)
			{
				case 2000:
					switch(subErrorCode)
					{
						case -3:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd Connect \ufffd\ufffd\ufffd\ufffd\ufffd\u0534\u03f4\ufffd. \ufffd\ufffd\u01ae\ufffd\ufffd \ufffd\ufffd\ufffd\u00b8\ufffd \u022e\ufffd\ufffd\ufffd\ufffd\ufffd\u05bc\ufffd\ufffd\ufffd.");
							break;
						case 1:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\u03ff\ufffd\ufffd\ufffd\ufffd\u03f4\ufffd.");
							break;
						case 2:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd?\ufffd\ufffd\ufffd\ufffd SKtelecom \u0238\ufffd\ufffd\ufffd\ufffd \ufffd\u01b4\u0574\u03f4\ufffd. \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\u033f\ufffd\ufffd\ufffd \ufffd\u05bc\ufffd\ufffd\ufffd.");
							break;
						case 11:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\u00fd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0534\u03f4\ufffd. \ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\u033f\ufffd\ufffd\ufffd \ufffd\u05bc\ufffd\ufffd\ufffd.");
							break;
						default:
							break;
					}
					break;
				case 2001:
					switch(subErrorCode)
					{
						case 2:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd?\ufffd\ufffd\ufffd\ufffd SKtelecom \u0238\ufffd\ufffd\ufffd\ufffd \ufffd\u01b4\u0574\u03f4\ufffd. \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\u033f\ufffd\ufffd\ufffd \ufffd\u05bc\ufffd\ufffd\ufffd.");
							break;
						case 4:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\ufffd\ufffd \ufffd\u2c23\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\u01fe\ufffd\ufffd\ufffd\u03f4\ufffd. \ufffd\ufffd\ufffd \ufffd\u033f\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\u03fd\u00f4\ufffd \ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\ufffd\u0170\ufffd \ufffd\u02bf\ufffd\ufffd\u0574\u03f4\ufffd.");
							break;
						case 7:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\u022f \ufffd\ufffd\u01f0\ufffd\ufffd \ufffd\ufffd\ufffd.");
							break;
						case 9:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\ufffd\ufffd \ufffd\u2c23\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\u01fe\ufffd\ufffd\ufffd\u03f4\ufffd. \ufffd\ufffd\ufffd \ufffd\u033f\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\u03fd\u00f4\ufffd \ufffd\ufffd\ufffd \ufffd\u7c78\ufffd\u0170\ufffd \ufffd\u02bf\ufffd\ufffd\u0574\u03f4\ufffd.");
							break;
						case 11:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\u0634\ufffd \ufffd\ufffd\u01f0\ufffd\ufffd \ufffd\u01f8\u0170\ufffd \ufffd\ufffd\ufffd\ufffd\u01fe\ufffd\ufffd\ufffd\u03f4\ufffd.");
							break;
						default:
							break;
					}
					break;
				case 2002:
					switch(subErrorCode)
					{
						case 1:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd?\ufffd\ufffd\ufffd\ufffd T Store \u0238\ufffd\ufffd\ufffd\ufffd \ufffd\u01b4\u0574\u03f4\ufffd. \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\u033f\ufffd\ufffd\ufffd \ufffd\u05bc\ufffd\ufffd\ufffd.");
							break;
						case 2:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd?\ufffd\ufffd\ufffd\ufffd SKtelecom \u0238\ufffd\ufffd\ufffd\ufffd \ufffd\u01b4\u0574\u03f4\ufffd. \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\u033f\ufffd\ufffd\ufffd \ufffd\u05bc\ufffd\ufffd\ufffd.");
							break;
						case 3:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd?\ufffd\ufffd\ufffd\ufffd \ufffd\u0738\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\u0534\u03f4\ufffd.");
							break;
						case 6:
							failureAlert("\ufffd\u02f8\ufffd", " \ufffd\ufffd \ufffd\u033f\ufffd \ufffd\u0475\ufffd\ufffd\u077e\ufffd\ufffd\ufffd 20\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u02b0\ufffd\u01fe\ufffd\ufffd\ufffd\u03f4\ufffd. \ufffd\ufffd\ufffd\ufffd\ufffd\u07bf\ufffd \ufffd\u033f\ufffd\ufffd\ufffd \ufffd\u05bc\ufffd\ufffd\ufffd.");
							break;
						case 7:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\ufffd\u01f0\ufffd\ufffd \ufffd\u033f\ufffd \ufffd\u0475\ufffd\ufffd\u077e\ufffd\ufffd\ufffd 20\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u02b0\ufffd\u01fe\ufffd\ufffd\ufffd\u03f4\ufffd. \ufffd\ufffd\ufffd\ufffd\ufffd\u07bf\ufffd \ufffd\u033f\ufffd\ufffd\ufffd \ufffd\u05bc\ufffd\ufffd\ufffd.");
							break;
						case 8:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\u033f\ufffd \ufffd\u0475\ufffd\ufffd\ufffd \ufffd\u02b0\ufffd\u01fe\ufffd\ufffd\ufffd\u03f4\ufffd. \ufffd\u06bc\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\u01f4\ufffd \ufffd?\ufffd\ufffd\ufffd\u0377\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\u05bd\u00f1\ufffd \ufffd\u0676\ufffd\u03f4\ufffd.");
							break;
						case 9:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\u0634\ufffd \ufffd\ufffd\u01f0\ufffd\ufffd \ufffd\u01f8\u0170\ufffd \ufffd\ufffd\ufffd\ufffd\u01fe\ufffd\ufffd\ufffd\u03f4\ufffd.");
							break;
						case 11:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\u00fd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\u0534\u03f4\ufffd. \ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\u033f\ufffd\ufffd\ufffd \ufffd\u05bc\ufffd\ufffd\ufffd.");
							break;
						default:
							break;
					}
					break;
				case 2003:
					switch (subErrorCode)
					{
						case -5:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\ufffd\u01ae\ufffd\ufffd\u0169 \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\u0230\ufffd\ufffd\ufffd\ufffd \ufffd\u02bd\ufffd\ufffd\u03f4\ufffd. \ufffd\u067d\ufffd \ufffd\u00f5\ufffd\ufffd\u03ff\ufffd \ufffd\u05bd\u00f1\ufffd \ufffd\u0676\ufffd\u03f4\ufffd.");
							break;
						case -4:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\u0534\u03f4\ufffd.");
							break;
						case -2:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\ufffd\u01ae\ufffd\ufffd\u0169 \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\u0230\ufffd\ufffd\ufffd\ufffd \ufffd\u02bd\ufffd\ufffd\u03f4\ufffd. \ufffd\u067d\ufffd \ufffd\u00f5\ufffd\ufffd\u03ff\ufffd \ufffd\u05bd\u00f1\ufffd \ufffd\u0676\ufffd\u03f4\ufffd.");
							break;
						case 9:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\u0634\ufffd \ufffd\ufffd\u01f0\ufffd\ufffd \ufffd\u01f8\u0170\ufffd \ufffd\ufffd\ufffd\ufffd\u01fe\ufffd\ufffd\ufffd\u03f4\ufffd.");
							break;
						case 11:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\u00fd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0534\u03f4\ufffd. \ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\u033f\ufffd\ufffd\ufffd \ufffd\u05bc\ufffd\ufffd\ufffd.");
							break;
						case 12:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\u033f\ufffd \ufffd\u0475\ufffd\ufffd\ufffd \ufffd\u02b0\ufffd\u01fe\ufffd\ufffd\ufffd\u03f4\ufffd.");
							break;
						case 14:
							failureAlert("\ufffd\u02f8\ufffd", "\ufffd\ufffd\u01f0 \ufffd\ufffd\ufffd\u0178\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\u0475\ufffd \u00fc\u0169\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\u02be\u04bd\ufffd\ufffd\u03f4\ufffd.");
							break;
						default:
							break;
					}
					// Runs for every 2003 sub-code, including unlisted ones, before the general
					// failure report below, so for 2003 the manager gets two calls.
					GameActivity._thisActivity._purchaseManager.onPurchaseSuccessFailure();
					break;
				default:
					break;
			}
			if(isItemOpen){ 
		    	// Moves the sub-code 1000 away from zero: 3 becomes 1003, 0 becomes 1000 and -5
		    	// becomes -1005.
		    	int err = subErrorCode + (subErrorCode >= 0 ? 1000 : -1000);
		    	
		    	isItemOpen = false;
		    }
			// Resetting the product forces the caller to set pID and pIdIndex again before the
			// next purchase.
			pID = null;
			pIdIndex = -1;
			GameActivity._thisActivity._purchaseManager.onPurchaseFailure();
		}

		// Sets bit 29 (0x20000000) in pIdIndex, tells the manager the purchase is ready and marks
		// the item as open. For example, an index of 3 becomes 0x20000003, while -1 stays -1
		// because all its bits are already set. Always returns true.
		@Override
		public Boolean onItemQueryComplete()
		{
			Boolean bReturn = true;
			Log.i("##Java##", ">>>>> onItemQueryComplete ");
			pIdIndex |= 0x20000000;
			GameActivity._thisActivity._purchaseManager.onPurchaseSuccessReady();
			isItemOpen = true;
			return bReturn;
		}
		
		// Sets bit 30 (0x40000000) on top of any earlier flag, so 0x20000003 becomes 0x60000003.
		// It then reports success and closes this activity.
		@Override
		public void onItemPurchaseComplete() 
		{
			Log.i("##Java##", ">>>>> onItemPurchaseComplete ");
			pIdIndex |= 0x40000000;
			GameActivity._thisActivity._purchaseManager.onPurchaseSuccessComplete();
			finish();
		}

		// Whole-item, use, auth-info and token results are accepted but ignored.
		@Override
		public void onWholeQuery(ItemAuth[] items) 
		{
		}

		@Override
		public void onItemUseQuery(ItemUse item)
		{
			
		}
		
		@Override
		public void onItemAuthInfo( ItemAuthInfo item )
		{
		}

		@Override
		public void onTokenReceive(byte[] token) {
			
		}

		// Prints only the message to standard output and ignores the title, so on this path the
		// user sees nothing.
		@Override
		public void failureAlert(String AlertTitle, String AlertMessage) {
			System.out.println("failure alert : " + AlertMessage);
		}

		// A dialog error counts as a failed purchase and closes the activity, the same handling
		// the cancel callbacks below use.
		@Override
		public void onDlgError() {
			GameActivity._thisActivity._purchaseManager.onPurchaseFailure();
			finish();
		}

		@Override
		public void onDlgPurchaseCancel() {
			GameActivity._thisActivity._purchaseManager.onPurchaseFailure();
			finish();
		}

		// Does nothing, so after a dismiss the activity stays open until another callback finishes
		// it.
		@Override
		public void onPurchaseDismiss() {
			
		}

		@Override
		public void onJuminNumberDlgCancel() {
			GameActivity._thisActivity._purchaseManager.onPurchaseFailure();
			finish();
		}

		@Override
		public void onDlgAutoPurchaseInfoCancel() {
			GameActivity._thisActivity._purchaseManager.onPurchaseFailure();
			finish();
			
		}
		
		// A cancelled join dialog is also reported as a failure, and the activity closes.
		public void onJoinDialogCancel() {
			GameActivity._thisActivity._purchaseManager.onPurchaseFailure();
			finish();
		}
	};
	
	/**
	 * Builds a long-duration toast with the given context and message and shows it at once.
	 */
	public void ShowToast(Context context, String message) {
        // 2. Toast 생성하기
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);

        // 3. Toast 보여주기
        toast.show();
    }
}
