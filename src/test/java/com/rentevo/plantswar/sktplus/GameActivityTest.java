/*
 * Provides start and messages for the other tests and checks what a freshly started GameActivity
 * leaves behind.
 */
package com.rentevo.plantswar.sktplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.os.Build;

import com.valmeNix.Library.GVManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

	/**
	 * Each call builds a new activity through onCreate, onStart and onResume, in that order.
	 */
	static GameActivity start() {
		return Robolectric.buildActivity(GameActivity.class).create().start().resume().get();
	}

	/** The messages logged under tag, the engine's being "plantswar". */
	static List<String> messages(String tag) {
		// Keeps only the message text, in logging order. An unused tag gives an empty list, and
		// lines stay until ShadowLog.clear.
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startInstallsTheDeviceIntoTheEngineAndSetsSktPlus() {
		GameActivity activity = start();

		assertSame(activity, GameActivity._thisActivity);
		assertNotNull(activity._purchaseManager);
		assertEquals(GVManager.MARKET_TYPE_SKT_PLUS, GVManager._marketType);
		List<String> expected = new ArrayList<>();
		expected.add("install phone_number=(null) android_id=(null) phone_model=" + Build.MODEL
				+ " gid=0 sale_cd=0 company=0 offerwall=false");
		expected.add("market type 2");
		assertEquals(expected, messages("plantswar"));
	}
}
