// Stand-in for the publisher's sign-in profile, which is not served: nobody is signed in, so each value is 0.
package com.rentevo.lib.profile;

public class GvProfileData {

	public static int getGid() {
		return 0;
	}

	public static int getSale_cd() {
		return 0;
	}

	public static int getCompany() {
		return 0;
	}
}
