/*
 * Holds the app id handed to the purchase library as its AppID setting.
 */
package com.rentevo.plantswar.sktplus;

public class DRMLicensing {
	/** The app's T store id. A placeholder: the real id goes here. */
	public static final String AID = "OA00000000";
}
