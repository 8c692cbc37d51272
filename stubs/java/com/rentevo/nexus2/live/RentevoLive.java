// Stand-in for the publisher's live button, which is not served: logs what it is asked.
package com.rentevo.nexus2.live;

import android.util.Log;

public class RentevoLive {

	private static final RentevoLive instance = new RentevoLive();

	public static RentevoLive shared() {
		return instance;
	}

	public void showLiveButton() {
		Log.i("RentevoLive", "show live button");
	}

	public void hideLiveButton() {
		Log.i("RentevoLive", "hide live button");
	}
}
