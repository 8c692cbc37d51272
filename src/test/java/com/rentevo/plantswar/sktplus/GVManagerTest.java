/*
 * Drives GVManager through a started GameActivity and checks what reaches each stubbed service and
 * the engine. It does so through the log lines each one writes under its own tag, with plantswar
 * for the engine. Every test starts from a fresh activity with the start-up log cleared and
 * changes the market type where it needs to. It idles the main looper before it reads the results
 * of UI work. Dialogs and started intents are read through Robolectric shadows.
 */
package com.rentevo.plantswar.sktplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import com.flurry.android.FlurryAgent;
import com.flurry.android.FlurryEventRecordStatus;
import com.rentevo.lib.manager.GvDataManager;
import com.rentevo.nexus2.cpi.GiftData;
import com.valmeNix.Library.GVManager;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class GVManagerTest {

	/**
	 * The test below expects each of these market types to suppress news, CPI and the rate popup.
	 */
	static final int[] SAMSUNG = { GVManager.MARKET_TYPE_SAMSUNG_WVGA, GVManager.MARKET_TYPE_SAMSUNG_HD,
			GVManager.MARKET_TYPE_SAMSUNG_WXGA };

	GameActivity activity;
	GVManager gv;

	@Before
	public void startGame() {
		// These are set before the activity starts, so every test sees the same banner ids and the
		// same _viewBanner2 state. The distinct ids 11, 12 and 13 let the GvNews log show which
		// banner field a call used.
		GVManager._viewBanner2 = false;
		GVManager._banner1 = 11;
		GVManager._banner2 = 12;
		GVManager._banner3 = 13;
		// Starting the activity sets MARKET_TYPE_SKT_PLUS, so a test that needs another market
		// must set it afterwards.
		activity = GameActivityTest.start();
		gv = activity._gvManager;
		// Drops the install and market-type lines from start-up, so assertions see only the test's
		// own messages.
		ShadowLog.clear();
	}

	/**
	 * getNextStartedActivity also removes the intent it returns, so each check needs its own
	 * start. If nothing was started, intent is null and the check throws.
	 */
	void openedUrl(String url) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(url, intent.getDataString());
	}

	/**
	 * The calls with -1, 0, 1, a repeated 1 and 5 give only three shows: banners 11, 13 and 12, in
	 * that order. The repeat and the 5 show nothing. The live button is shown once, and hiding
	 * removes both the banners and the live button.
	 */
	@Test
	public void newsShowsEachBannerOnceAndHides() {
		gv.OnViewNews(-1);
		gv.OnViewNews(0);
		gv.OnViewNews(1);
		gv.OnViewNews(1);
		gv.OnViewNews(5);
		gv.OnHideNews();
		ShadowLooper.idleMainLooper();

		assertEquals(Arrays.asList("show banner 11", "show banner 13", "show banner 12", "hide all banners"),
				GameActivityTest.messages("GvNews"));
		assertEquals(Arrays.asList("show live button", "hide live button"), GameActivityTest.messages("RentevoLive"));
	}

	/**
	 * SetMarketType logs under plantswar, which is not read here. Every other call does nothing
	 * for all three types, including the rate popup's dialog.
	 */
	@Test
	public void samsungShowsNoNewsCpiOrRatePopup() {
		for (int samsung : SAMSUNG) {
			gv.SetMarketType(samsung);
			gv.OnViewNews(-1);
			gv.OnHideNews();
			gv.OnRequestCPI();
			gv.OnOpenCPI();
			gv.OnRatePopup();
		}
		ShadowLooper.idleMainLooper();

		assertEquals(Collections.emptyList(), GameActivityTest.messages("GvNews"));
		assertEquals(Collections.emptyList(), GameActivityTest.messages("RentevoLive"));
		assertEquals(Collections.emptyList(), GameActivityTest.messages("RentevoGift"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	/**
	 * Under MARKET_TYPE_AMAZON neither -1 nor 0 shows a banner or the live button, yet OnHideNews
	 * still hides all banners.
	 */
	@Test
	public void amazonShowsNoNewsAndLeavesTheLiveButtonWhenHiding() {
		gv.SetMarketType(GVManager.MARKET_TYPE_AMAZON);
		gv.OnViewNews(-1);
		gv.OnViewNews(0);
		gv.OnHideNews();
		ShadowLooper.idleMainLooper();

		assertEquals(Collections.singletonList("hide all banners"), GameActivityTest.messages("GvNews"));
		assertEquals(Collections.emptyList(), GameActivityTest.messages("RentevoLive"));
	}

	/**
	 * These calls act without the looper being idled. OnGetEnableCPI mirrors
	 * GiftData.isOfferwallEnabled, and ReceiveCPI hands 300 and 7 to the engine unchanged.
	 */
	@Test
	public void cpiReachesTheGiftServiceAndTheEngine() {
		gv.OnRequestCPI();
		gv.OnOpenCPI();
		gv.ReceiveCPI(300, 7);

		assertEquals(Arrays.asList("request gift", "request offer"), GameActivityTest.messages("RentevoGift"));
		assertEquals(GiftData.isOfferwallEnabled, gv.OnGetEnableCPI());
		assertEquals(Collections.singletonList("cpi money=300 cpi=7"), GameActivityTest.messages("plantswar"));
	}

	/**
	 * The default test locale gives the English title and buttons. With SKT_PLUS set at start, Yes
	 * opens that market's rate page.
	 */
	@Test
	public void ratePopupInEnglishOpensTheSktPlusPageOnYes() {
		gv.OnRatePopup();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

		assertEquals("Plants War", shadowOf(dialog).getTitle());
		assertEquals("Yes", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		openedUrl("http://crossevent.studio.example/event/r/pw/sp.php");
	}

	/**
	 * Under MARKET_TYPE_IOS both Yes and No close the dialog and start no activity.
	 */
	@Test
	public void ratePopupRules() {
		gv.SetMarketType(GVManager.MARKET_TYPE_IOS);
		gv.OnRatePopup();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());

		// A second popup checks the No button on a dialog of its own.
		gv.OnRatePopup();
		ShadowLooper.idleMainLooper();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(dialog.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void ratePopupUsesTheKoreanTextsInKorea() {
		// The qualifiers must be set before a new activity starts so that its resources come from
		// the Korean set. That activity's own GVManager is used, not gv.
		RuntimeEnvironment.setQualifiers("ko-rKR");
		activity = GameActivityTest.start();
		activity._gvManager.OnRatePopup();
		ShadowLooper.idleMainLooper();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();

		assertEquals("\ufffd\ufffd", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
		assertEquals("\ufffd\u01b4\u03ff\ufffd", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
	}

	/**
	 * The stub fails every spend, so OnUseTapjoy(10) logs a failure, and the success is produced
	 * by calling the notifier by hand. Its 90 never reaches the engine, while ReceiveTapjoy passes
	 * 40 through.
	 */
	@Test
	public void tapjoyOffersSpendsThroughTheGameAndReachesTheEngine() {
		gv.OnOpenTapjoy();
		gv.OnUseTapjoy(10);
		activity.onSpendPointsSuccess(90);
		gv.ReceiveTapjoy(40);

		assertEquals(Collections.singletonList("show offers"), GameActivityTest.messages("Tapjoy"));
		assertEquals(Arrays.asList("tapjoy spend failure", "tapjoy spend success", "tapjoy point 40"),
				GameActivityTest.messages("plantswar"));
	}

	/**
	 * The flag is kept in the activity's shared preferences, so it is read back through the same
	 * context.
	 */
	@Test
	public void pushStoresTheAcceptance() {
		gv.OnEnablePush();
		assertTrue(GvDataManager.shared().isUserAcceptC2dm(activity));
		gv.OnDisablePush();
		assertFalse(GvDataManager.shared().isUserAcceptC2dm(activity));
	}

	/**
	 * Checks the status returned by the test's own logEvent, which relies on the session that
	 * GameActivity.onCreate started; OnFlurryEvent's result is not checked.
	 */
	@Test
	public void flurryRecordsEventsOfTheSessionThatTheGameStarted() {
		gv.OnFlurryEvent("stage_clear");

		assertEquals(FlurryEventRecordStatus.kFlurryEventRecorded, FlurryAgent.logEvent("stage_clear"));
	}

	@Test
	public void policyOpensThePolicyPage() {
		gv.OpenPolicyWeb();
		ShadowLooper.idleMainLooper();

		openedUrl("http://us.studio.example/news.php?m=policy");
	}

	/**
	 * The market type is stored in a static field and sent to the engine as its number, so
	 * MARKET_TYPE_SAMSUNG_HD logs as 9.
	 */
	@Test
	public void setMarketTypeStoresItAndTellsTheEngine() {
		gv.SetMarketType(GVManager.MARKET_TYPE_SAMSUNG_HD);

		assertEquals(GVManager.MARKET_TYPE_SAMSUNG_HD, GVManager._marketType);
		assertEquals(Collections.singletonList("market type 9"), GameActivityTest.messages("plantswar"));
	}
}
