// Stand-in for the Xiaomi ad mediation SDK's error; the SDK itself is not served.
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class MMAdError {
    private static final int ERROR_NO_NETWORK = -1;

    public int errorCode;
    public String errorMessage;

    public MMAdError(int errorCode) {
        this.errorCode = errorCode;
    }

    /** The error a load ends in when the device has no connected network, else null. */
    public static MMAdError noNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return null;
        }
        MMAdError error = new MMAdError(ERROR_NO_NETWORK);
        error.errorMessage = "no network";
        return error;
    }

    @Override
    public String toString() {
        return errorCode + " " + errorMessage;
    }
}
