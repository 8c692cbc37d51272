// Stand-in for the publisher's platform SDK, which is not served: keeps the push (C2DM) acceptance.
package com.rentevo.lib.manager;

import android.content.Context;

public class GvDataManager {

	private static final GvDataManager instance = new GvDataManager();
	private static final String PREFS = "GvDataManager";
	private static final String USER_ACCEPT_C2DM = "user_accept_c2dm";

	public static GvDataManager shared() {
		return instance;
	}

	public boolean isUserAcceptC2dm(Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(USER_ACCEPT_C2DM, false);
	}

	public void setUserAcceptC2dm(Context context, boolean accept) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(USER_ACCEPT_C2DM, accept).apply();
	}
}
