/*
 * Holds one lazily made instance. init must start the SDK with the game id before it asks for
 * login. Only a successful login reaches the script; a failed one is just logged.
 */
package demo;

import android.app.Activity;
import android.util.Log;

import com.hykb.sdk.HykbSdk;

/**
 * Starts the HYKB channel SDK and signs the player in; the player's id goes to the script through
 * JSBridge.setOpenId.
 */
public class HYKBSDKUtil {
    public static final String TAG = "MyNative";
    private static final String GAME_ID = "YOUR_HYKB_GAMEID";

    private static HYKBSDKUtil _Ins;

    public static HYKBSDKUtil getIns() {
        if (_Ins == null) _Ins = new HYKBSDKUtil();
        return _Ins;
    }

    public void init(Activity activity) {
        HykbSdk.init(activity, GAME_ID);
        HykbSdk.login(activity, new HykbSdk.LoginListener() {
            @Override
            public void onLoginSucceed(String userId) {
                Log.e(TAG, "HYKB onLoginSucceed: " + userId);
                JSBridge.setOpenId(userId);
            }

            @Override
            public void onLoginFailed(int code, String message) {
                // No retry is made and the script gets no setOpenId call on failure.
                Log.e(TAG, "HYKB onLoginFailed: " + code + " " + message);
            }
        });
    }
}
