/*
 * Reads the app's first signing certificate and turns its SHA-1 into a colon-joined upper-case hex
 * fingerprint. Any failure is logged under the MyNative tag and gives null.
 */
package demo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.security.MessageDigest;

public class ChuanShangJiaUtil {
    public static final String TAG = "MyNative";

    public static class AppSigning {
        /**
         * The SHA-1 of the app's first signing certificate as upper-case hex pairs joined by ':',
         * or null when it can't be read.
         */
        public static String getSha1(Context context) {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
                if (info.signatures == null || info.signatures.length == 0) {
                    Log.e(TAG, "getSha1: no signing certificate");
                    return null;
                }
                // Only the first certificate is hashed. SHA-1 gives 20 bytes, so the result has 20
                // pairs and 19 colons.
                byte[] digest = MessageDigest.getInstance("SHA-1").digest(info.signatures[0].toByteArray());
                StringBuilder sb = new StringBuilder();
                for (byte b : digest) {
                    if (sb.length() > 0) sb.append(':');
                    // %02X pads each byte to two upper-case digits. 0x0A gives "0A", and a
                    // negative byte such as -1 is taken unsigned and gives "FF".
                    sb.append(String.format("%02X", b));
                }
                return sb.toString();
            } catch (Exception e) {
                Log.e(TAG, "getSha1", e);
                return null;
            }
        }
    }
}
