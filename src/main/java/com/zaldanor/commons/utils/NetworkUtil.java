/*
 * Reports whether the active network is connected or connecting, using the application-wide
 * context.
 */
package com.zaldanor.commons.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zaldanor.commons.BaseApplication;

public class NetworkUtil {
    public static boolean isConnected() {
        boolean isConnected = false;

        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // No active network at all yields false.
        if (networkInfo != null) {
            isConnected = networkInfo.isConnectedOrConnecting();
        }

        return isConnected;
    }
}
