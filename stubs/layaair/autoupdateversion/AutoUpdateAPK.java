// Stand-in for the LayaAir engine's self-managed APK update: there is no update server, so it
// answers 1 (go on) at once.
package layaair.autoupdateversion;

import android.content.Context;
import android.webkit.ValueCallback;

public class AutoUpdateAPK {
    public AutoUpdateAPK(Context context, ValueCallback<Integer> callback) {
        callback.onReceiveValue(1);
    }
}
