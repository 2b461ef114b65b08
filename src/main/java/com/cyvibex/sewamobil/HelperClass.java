/*
 * Reports whether the device has an active network that is connected or connecting, and returns
 * false when the ConnectivityManager reports no active network.
 */
package com.cyvibex.sewamobil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class HelperClass {
	public static boolean isOnline(Context ctx) {
		// Check Connection Status
		ConnectivityManager cm = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null) {
			return ni.isConnectedOrConnecting();
		}
		return false;
	}
}
