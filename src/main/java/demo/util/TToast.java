/*
 * Logs a message under TAG and also shows it as a short centered toast when JSBridge holds an
 * activity.
 */
package demo.util;

import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import demo.JSBridge;

public class TToast {
    public static final String TAG = "MyNative";

    public static void show(String str) {
        Log.i(TAG, str);
        // Without an activity, only the log gets the message.
        if (JSBridge.mMainActivity != null) {
            Toast toast = Toast.makeText(JSBridge.mMainActivity, str, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        }
    }
}
