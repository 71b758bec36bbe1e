/*
 * Vibrates for the given milliseconds; the long cast drops any fraction, so 12.9 gives 12.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

public class VibratorHelp {
    //震动time毫秒
    public static void Vibrate(Activity activity, double time) {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate((long) time);
    }
}
