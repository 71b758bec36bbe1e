// Stand-in for the HYKB channel SDK's sign-in: it signs in a local player at once. The player's id
// is a UUID made at the first sign-in and kept in the app's SharedPreferences, so each start gives
// the same id.
package com.hykb.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class HykbSdk {
    public static final String TAG = "HykbSdk";
    private static final String PREFS = "hykb_sdk";
    private static final String KEY_USER_ID = "user_id";

    public interface LoginListener {
        void onLoginSucceed(String userId);

        void onLoginFailed(int code, String message);
    }

    public static void init(Activity activity, String gameId) {
        Log.i(TAG, "init gameId=" + gameId);
    }

    public static void login(Activity activity, LoginListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String userId = prefs.getString(KEY_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_USER_ID, userId).apply();
        }
        listener.onLoginSucceed(userId);
    }
}
