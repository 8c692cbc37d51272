/*
 * Connects the native game code to Android-side services: news banners, a live button, an
 * offerwall, a rating dialog, Tapjoy points, push opt-in and Flurry events. The constructor sends
 * device and profile data to native code once. After that, native code calls the On* methods, and
 * the Receive* and Spend* methods pass results back through the native declarations at the end.
 * The static _marketType, set through SetMarketType, is shared by all instances and decides which
 * calls run: the three Samsung types skip news, offers, the rating popup and Flurry. Dialog and
 * banner work is posted to a Handler so it runs on the thread that built the manager.
 */
package com.valmeNix.Library;

import java.util.Locale;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

import com.flurry.android.FlurryAgent;
import com.rentevo.lib.manager.GvDataManager;
import com.rentevo.lib.news.GvNews;
import com.rentevo.lib.profile.GvProfileData;
import com.rentevo.lib.utils.GvUtils;
import com.rentevo.nexus2.cpi.RentevoGift;
import com.rentevo.nexus2.cpi.GiftData;
import com.rentevo.nexus2.live.RentevoLive;
import com.rentevo.plantswar.sktplus.GameActivity;
import com.tapjoy.TapjoyConnect;

public class GVManager 
{
	public static final int MARKET_TYPE_IOS			= 0;		// IOS 타입
	public static final int MARKET_TYPE_SKT_FREE		= 1;		// SKT 무료 버전
	public static final int MARKET_TYPE_SKT_PLUS		= 2;		// SKT 유료 버전	
	public static final int MARKET_TYPE_KT_FREE		= 3;		// KT 무료 버전
	public static final int MARKET_TYPE_KT_PLUS		= 4;		// KT 유료 버전
	public static final int MARKET_TYPE_LGT_FREE		= 5;		// LGT 무료 버전
	public static final int MARKET_TYPE_LGT_PLUS		= 6;		// LGT 유료 버전
	public static final int MARKET_TYPE_GLOBAL		= 7;		// 구글 글로벌 타입
	public static final int MARKET_TYPE_SAMSUNG_WVGA  = 8;		// 삼성 WVGA
	public static final int MARKET_TYPE_SAMSUNG_HD	 = 9;		// 삼성 HD
	public static final int MARKET_TYPE_SAMSUNG_WXGA  = 10;		// 삼성 WXGA  
	public static final int MARKET_TYPE_AMAZON 		= 11;		// 아마존
	
	/**
	 * Static and shared, and nothing here resets it. Once type 1 has shown _banner2, later type 1
	 * calls do nothing.
	 */
	public static boolean _viewBanner2 = false;
	/**
	 * Created in the constructor and bound to that thread's Looper. Runnables posted here run on
	 * that thread, not on the caller's thread.
	 */
	Handler _handler;
	Activity _main;
	
	/**
	 * Banner ids assigned from outside this class. OnViewNews maps type -1 to _banner1, type 0 to
	 * _banner3 and type 1 to _banner2.
	 */
	public static int _banner1;
	public static int _banner2;
	public static int _banner3;
	
	/**
	 * Stays at the iOS value until SetMarketType is called. With that value, the rating dialog's
	 * Yes button opens nothing.
	 */
	public static int _marketType = MARKET_TYPE_IOS;
	
	/**
	 * new Handler() needs a Looper on the calling thread, so construct this on a looper thread
	 * such as the UI thread. The offerwall flag is passed as it reads at construction;
	 * OnGetEnableCPI rereads it later.
	 */
	public GVManager(Activity main)
	{		
		_main = main;
		_handler = new Handler(); 
		nativeGVManagerInstall(
				GvUtils.getPhoneNumber(_main), //PHONE NUMBER
				GvUtils.getAndroidID(_main), //ANDROID ID
				GvUtils.getPhoneModel(), //PHONE Model
				GvProfileData.getGid(), //gid
				GvProfileData.getSale_cd(), //sale_cd
				GvProfileData.getCompany(), //company
				GiftData.isOfferwallEnabled );//cpi
	}
	
	public void OnViewNews(int type)
	{
		// Returns without posting anything for the three Samsung types and Amazon.
		if (_marketType == MARKET_TYPE_SAMSUNG_WVGA)
			return;
		if (_marketType == MARKET_TYPE_SAMSUNG_HD)
			return;
		if (_marketType == MARKET_TYPE_SAMSUNG_WXGA)
			return;
		if( _marketType == MARKET_TYPE_AMAZON)
			return;

		// Any type other than -1, 0 or 1 falls through the switch and does nothing.
		switch(type)
		{
		case  -1:
		{
			_handler.post(new Runnable() {
				@Override
				public void run() {
					System.out.println("news : " + _banner1); 
					GvNews.showNewsBanner(_banner1);
				}
			});
		}
		break;	
		case  0:
		{
			_handler.post(new Runnable() {
				@Override
				public void run() {
					// Amazon already returned above, so this check only matters if _marketType
					// changes between posting and running.
					if(_marketType != MARKET_TYPE_AMAZON)RentevoLive.shared().showLiveButton();
					System.out.println("news : " + _banner3); 
					GvNews.showNewsBanner(_banner3);
				}
			});
		}
		break;
		case  1:
		{
			_handler.post(new Runnable() {
				@Override
				public void run() {
					if(_viewBanner2 == false)
					{
						System.out.println("news : " + _banner2);
						GvNews.showNewsBanner(_banner2);
						_viewBanner2 = true;
					}
				}
			});
		}	
		break;
		}
	}
	/**
	 * Unlike OnViewNews, Amazon is not filtered here. Amazon skips the live button, but its
	 * banners are still hidden.
	 */
	public void OnHideNews()
	{
		if (_marketType == MARKET_TYPE_SAMSUNG_WVGA)
			return;
		if (_marketType == MARKET_TYPE_SAMSUNG_HD)
			return;
		if (_marketType == MARKET_TYPE_SAMSUNG_WXGA)
			return;
		
		_handler.post(new Runnable() {
			@Override
			public void run() {		
				if(_marketType != MARKET_TYPE_AMAZON)RentevoLive.shared().hideLiveButton();
				// Exceptions are caught inside the runnable and only printed, so a failed hide
				// does not propagate out of the posted runnable.
				try
				{
					GvNews.hideAllNewsBanners();
				}
				catch(Exception e)
				{
					System.out.println("error123123");
					e.printStackTrace();
				}
			}
		});
		
	}
	public void OnRequestCPI()
	{
		if (_marketType == MARKET_TYPE_SAMSUNG_WVGA)
			return;
		if (_marketType == MARKET_TYPE_SAMSUNG_HD)
			return;
		if (_marketType == MARKET_TYPE_SAMSUNG_WXGA)
			return;
		
		RentevoGift.requestRentevoGift();
	}
	
	/**
	 * Forwards money and cpi to native code unchanged.
	 */
	public void ReceiveCPI(int money, int cpi)
	{
		nativeRequestCPI(money, cpi);
	}
	
	/**
	 * These are fields rather than locals because the posted dialog code reads them later. A
	 * second OnRatePopup before the first runnable runs overwrites them.
	 */
	String alertTitle;	
	String alertMessage;
	String buttonYes;
	String buttonNo;
	public void OnRatePopup()
	{
		if(_marketType == MARKET_TYPE_SAMSUNG_WVGA)
			return;
		
		if(_marketType == MARKET_TYPE_SAMSUNG_HD)
			return;
		
		if(_marketType == MARKET_TYPE_SAMSUNG_WXGA)
			return;
		
		
		Locale locale = _main.getResources().getConfiguration().locale;
		String sCountry = locale.getCountry();
		// Only the "KR" country selects the Korean text; every other country gets the English
		// text.
		if ( sCountry.equals("KR") )
		{
			alertTitle =  "\ufffd\u00f7\ufffd\ufffd\ufffd\ufffd\ufffd";
			alertMessage =  "\ufffd\u00f7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\u05b0\ufffd \ufffd\ufffd\ufffd\ufffd\u05bc\u017c\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd^^\n\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\u0435\ufffd\ufffd\ufffd \ufffd\u0532\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\u05b5\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\u00f7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\u0131\ufffd, \ufffd\ufffd \ufffd\ufffd\ufffd\ufffd \ufffd\ufffd\ufffd\ufffd\ufffd\u05bc\ufffd\ufffd\ufffd!";
			buttonYes = "\ufffd\ufffd";
			buttonNo = "\ufffd\u01b4\u03ff\ufffd";
		}
		else
		{
			alertTitle =  "Plants War";
			alertMessage = "Thank you for playing Plants War.\nYour 5 star rating keeps us going to make Plants War even better!";
			buttonYes = "Yes";
			buttonNo = "No thanks.";
		}
		_handler.post(new Runnable() {
			@Override
			public void run() {		
				new AlertDialog.Builder(_main)
				.setTitle(alertTitle)
				.setMessage(alertMessage)
				.setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The market type picks which link Yes opens. iOS and any value without a
						// case open nothing, and the Samsung types never reach here. The No button
						// has a null listener, so it only dismisses the dialog.
						switch (_marketType) {
						case MARKET_TYPE_AMAZON:
							GvUtils.openUrl(_main, "http://www.amazon.com/gp/mas/dl/android?p=com.rentevo.plantswar.amazon");
							break;
						case MARKET_TYPE_IOS:
							break;
						case MARKET_TYPE_SKT_FREE:
							GvUtils.openUrl(_main, "http://crossevent.studio.example/event/r/pw/sf.php");
							break;
						case MARKET_TYPE_SKT_PLUS:
							GvUtils.openUrl(_main, "http://crossevent.studio.example/event/r/pw/sp.php");
							break;
						case MARKET_TYPE_KT_FREE:
							GvUtils.openUrl(_main, "http://crossevent.studio.example/event/r/pw/kf.php");
							break;
						case MARKET_TYPE_KT_PLUS:
							GvUtils.openUrl(_main, "http://crossevent.studio.example/event/r/pw/kp.php");
							break;
						case MARKET_TYPE_LGT_FREE:
							GvUtils.openUrl(_main, "http://crossevent.studio.example/event/r/pw/lf.php");
							break;
						case MARKET_TYPE_LGT_PLUS:
							GvUtils.openUrl(_main, "http://crossevent.studio.example/event/r/pw/lp.php");
							break;
						case MARKET_TYPE_GLOBAL:
							GvUtils.openUrl(_main, "market://details?id=com.rentevo.plantswar.glo");
							break;
						}
					}
				})
				.setNegativeButton(buttonNo, null).show();
			}
		});	
	}
	
	public void OnOpenCPI()
	{
		if(_marketType == MARKET_TYPE_SAMSUNG_WVGA)
			return;
		
		if(_marketType == MARKET_TYPE_SAMSUNG_HD)
			return;
		
		if(_marketType == MARKET_TYPE_SAMSUNG_WXGA)
			return;
		
		RentevoGift.requestOffer();
	}
	
	/**
	 * Reads the flag at call time and applies no market-type filter.
	 */
	public boolean OnGetEnableCPI()
	{
		
		return(GiftData.isOfferwallEnabled);
	}
	
	/**
	 * Stores the type on the Java side first, then mirrors it to native code, so both sides agree.
	 * The early-return checks only take effect after this call.
	 */
	public void SetMarketType(int marketType)
	{
		_marketType = marketType;
		nativeSetMarketType(_marketType);
	}
	
	public void OnRequestTapjoy()
	{
	}
	
	/**
	 * Not posted to the Handler and not filtered by market type; it runs on the caller's thread.
	 */
	public void OnOpenTapjoy()
	{
		TapjoyConnect.getTapjoyConnectInstance().showOffers();
	}
	
	/**
	 * Passes the point count to native code unchanged.
	 */
	public void ReceiveTapjoy(int point)
	{
		nativeRequestTapjoy(point);
	}
	
	public void OnUseTapjoy(int point)
	{
		// _main must be a GameActivity, which is also a TapjoySpendPointsNotifier, or this cast
		// throws ClassCastException.
		TapjoyConnect.getTapjoyConnectInstance().spendTapPoints(point, (GameActivity) _main );
	}
	
	/**
	 * Success and failure share one native entry point, distinguished by the boolean.
	 */
	public void SpendTapjoySuccess()
	{
		nativeSpendTapjoy(true);
	}
	public void SpendTapjoyFailure()
	{
		nativeSpendTapjoy(false);
	}
	
	public void OnEnablePush()
	{		
		// Writes only when the stored acceptance differs, so repeated calls leave the setting as
		// it is.
		if (!GvDataManager.shared().isUserAcceptC2dm(_main)){
			GvDataManager.shared().setUserAcceptC2dm(_main, true);
		}
	}

	public void OnDisablePush()
	{		
		if (GvDataManager.shared().isUserAcceptC2dm(_main)){
			GvDataManager.shared().setUserAcceptC2dm(_main, false);
		}
	}
	
	public void OnFlurryEvent(String eventId)
	{
		// Samsung types skip logging; Amazon and all other types still log the event.
		if(_marketType == MARKET_TYPE_SAMSUNG_WVGA)
			return;
		
		if(_marketType == MARKET_TYPE_SAMSUNG_HD)
			return;
		
		if(_marketType == MARKET_TYPE_SAMSUNG_WXGA)
			return;
		
		FlurryAgent.logEvent(eventId);
	}
	
	/**
	 * Posted to the Handler with no market-type check, so every market can open the policy page.
	 */
	public void OpenPolicyWeb()
	{
		_handler.post(new Runnable() {
			@Override
			public void run() {		
				GvUtils.openUrl(_main, "http://us.studio.example/news.php?m=policy");
			}
		});
		
	}
	
	/**
	 * The native methods must be provided by a loaded native library; calling one without it
	 * throws UnsatisfiedLinkError.
	 */
	private native void nativeGVManagerInstall(
			String phone_number,
			String android_id,
			String phone_model,
			int gid,
			int sale_cd,
			int company,
			boolean isOfferwallEnabled);
	private native void nativeRequestCPI(int money, int cpi);
	
	private native void nativeSetMarketType(int marketType);
	private native void nativeRequestTapjoy(int point);
	private native void nativeSpendTapjoy(boolean isSuccess);
}
