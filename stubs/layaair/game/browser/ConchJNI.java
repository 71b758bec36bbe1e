// Stand-in for the LayaAir engine's native bridge: it runs no JavaScript, it logs each script.
package layaair.game.browser;

import android.util.Log;

public class ConchJNI {
    public static final String TAG = "ConchJNI";

    public static void RunJS(String script) {
        Log.i(TAG, script);
    }
}
