/*
 * Tests the purchase path from PurchaseManager.OnPurchase to GameIAPActivity and its answers to
 * the purchase library's listener. Each test begins with the engine asking for item01 at index 5,
 * which only fills GameIAPActivity's statics and queues the start intent. Tests then build the
 * purchase activity from that intent. They either let onCreate run against the stub, which always
 * cancels, or call mClientListener directly. Results are read from the plantswar log, the static
 * fields and isFinishing.
 */
package com.rentevo.plantswar.sktplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.feelingk.iap.IAPLib;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GameIAPActivityTest {

	GameActivity game;
	Intent purchase;

	/** The engine asks to buy index 5; the purchase activity is not created yet. */
	@Before
	public void buy() {
		game = GameActivityTest.start();
		game._purchaseManager.OnPurchase("item01", 5, "Seed pack", "tid01", "bp01");
		// The intent is captured but not run. ShadowLog.clear then drops the start-up lines so
		// that only purchase lines are checked.
		purchase = shadowOf(game).getNextStartedActivity();
		ShadowLog.clear();
	}

	/**
	 * get() without create() skips onCreate, so the stub's automatic cancel never fires and the
	 * test can answer through mClientListener itself.
	 */
	GameIAPActivity purchaseActivity() {
		return Robolectric.buildActivity(GameIAPActivity.class, purchase).get();
	}

	@Test
	public void buyStartsThePurchaseWhichTheLibraryAnswersUnpaid() {
		assertEquals(GameIAPActivity.class.getName(), purchase.getComponent().getClassName());
		assertEquals(Arrays.asList("item01", 5, "Seed pack", "tid01", "bp01"), Arrays.asList(GameIAPActivity.pID,
				GameIAPActivity.pIdIndex, GameIAPActivity.pName, GameIAPActivity.pTid, GameIAPActivity.pBpinfo));

		// onCreate shows the purchase dialog with DRMLicensing.AID as the app id. The stub cancels
		// at once, so the engine hears a plain failure and the activity finishes.
		GameIAPActivity activity = Robolectric.buildActivity(GameIAPActivity.class, purchase).create().get();

		assertEquals(Collections.singletonList("purchase dialog item01 Seed pack for app " + DRMLicensing.AID),
				GameActivityTest.messages("IAPLib"));
		assertEquals(Collections.singletonList("purchase failure"), GameActivityTest.messages("plantswar"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void paidAnswersMarkTheIndexForTheEngineAndFinish() {
		GameIAPActivity activity = purchaseActivity();

		// onItemQueryComplete returns true and leaves the activity open; only
		// onItemPurchaseComplete finishes it.
		assertTrue(activity.mClientListener.onItemQueryComplete());
		assertFalse(activity.isFinishing());
		activity.mClientListener.onItemPurchaseComplete();

		// Index 5 reaches the engine with high bits set: 5|0x20000000 is 536870917 when ready, and
		// 5|0x60000000 is 1610612741 on completion.
		assertEquals(Arrays.asList("purchase ready index " + (5 | 0x20000000), "purchase complete index " + (5 | 0x60000000)),
				GameActivityTest.messages("plantswar"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void errorsAlertOnKnownCodesAndAlwaysResetAndReportFailure() {
		// The failure alert is printed to standard output, so output is captured here and restored
		// in finally; otherwise later tests would write into this buffer.
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		System.setOut(new PrintStream(out, true));
		try {
			// Code 2003 prints an alert and reports the failed success for index 5 before the
			// plain failure. It then clears pID to null and pIdIndex to -1.
			purchaseActivity().mClientListener.onError(2003, 12);
			assertTrue(out.toString().contains("failure alert : "));
			assertEquals(Arrays.asList("purchase success failure index 5", "purchase failure"),
					GameActivityTest.messages("plantswar"));
			assertNull(GameIAPActivity.pID);
			assertEquals(-1, GameIAPActivity.pIdIndex);

			out.reset();
			ShadowLog.clear();
			// The first error cleared these statics, so they are set again to show that code 4000
			// clears them too. Code 4000 gives no alert and no index report.
			GameIAPActivity.pID = "item01";
			GameIAPActivity.pIdIndex = 5;
			purchaseActivity().mClientListener.onError(4000, 1);
			assertFalse(out.toString().contains("failure alert : "));
			assertEquals(Collections.singletonList("purchase failure"), GameActivityTest.messages("plantswar"));
			assertNull(GameIAPActivity.pID);
			assertEquals(-1, GameIAPActivity.pIdIndex);
		} finally {
			System.setOut(stdout);
		}
	}

	@Test
	public void everyDialogCancelReportsFailureAndFinishes() {
		List<Consumer<IAPLib.OnClientListener>> cancels = Arrays.asList(IAPLib.OnClientListener::onDlgError,
				IAPLib.OnClientListener::onDlgPurchaseCancel, IAPLib.OnClientListener::onJuminNumberDlgCancel,
				IAPLib.OnClientListener::onDlgAutoPurchaseInfoCancel);
		// Each cancel gets a fresh activity and an empty log, since a finished activity or an
		// earlier line would hide the result.
		for (Consumer<IAPLib.OnClientListener> cancel : cancels) {
			ShadowLog.clear();
			GameIAPActivity activity = purchaseActivity();
			cancel.accept(activity.mClientListener);
			assertEquals(Collections.singletonList("purchase failure"), GameActivityTest.messages("plantswar"));
			assertTrue(activity.isFinishing());
		}
	}

	@Test
	public void showToastShowsTheMessage() {
		purchaseActivity().ShowToast(game, "Purchase done");

		assertEquals("Purchase done", ShadowToast.getTextOfLatestToast());
	}
}
