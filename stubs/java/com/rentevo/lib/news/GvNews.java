// Stand-in for the publisher's news-banner service, which is not served: logs what it is asked.
package com.rentevo.lib.news;

import android.util.Log;

public class GvNews {

	public static void showNewsBanner(int banner) {
		Log.i("GvNews", "show banner " + banner);
	}

	public static void hideAllNewsBanners() {
		Log.i("GvNews", "hide all banners");
	}
}
