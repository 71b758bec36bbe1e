// Stand-in for the TopOn ad SDK's set-up calls: they log.
package com.anythink.core.api;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

public class ATSDK {
    public static final String TAG = "ATSDK";

    public static void init(Context context, String appId, String appKey) {
        // Only logs; the SDK's init also sets itself up to serve ads.
        Log.i(TAG, "init appId=" + appId + " appKey=" + appKey);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i(TAG, "setNetworkLogDebug " + debug);
    }

    public static String getSDKVersionName() {
        return "stand-in";
    }

    public static void integrationChecking(Context context) {
        Log.i(TAG, "integrationChecking " + context.getPackageName());
    }

    public static void testModeDeviceInfo(Context context, DeviceInfoCallback callback) {
        callback.deviceInfo(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
