/*
 * Static helpers: a check for a connected network and a read from the com.Hospital.prefs
 * preferences file.
 */
package com.prilato.nha2.Utilties;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class AppConstant {

    public static boolean haveNetworkConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no default network, so that case reads as
        // offline rather than throwing.
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    /**
     * Reads "com.Hospital.prefs", where LoginActivity keeps its copy of the access token.
     */
    public static String getFromPrefs(String key, Context context) {
        // A key that was never saved reads as an empty string.
        return context.getSharedPreferences("com.Hospital.prefs", Context.MODE_PRIVATE).getString(key, "");
    }
}
