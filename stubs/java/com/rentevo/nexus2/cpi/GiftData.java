// Stand-in for the publisher's CPI gift service, which is not served: no offerwall here.
package com.rentevo.nexus2.cpi;

public class GiftData {
	public static boolean isOfferwallEnabled = false;
}
