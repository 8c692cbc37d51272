// Stand-in for the publisher's CPI gift and offerwall service, which is not served: logs what it is asked.
package com.rentevo.nexus2.cpi;

import android.util.Log;

public class RentevoGift {

	public static void requestRentevoGift() {
		Log.i("RentevoGift", "request gift");
	}

	public static void requestOffer() {
		Log.i("RentevoGift", "request offer");
	}
}
