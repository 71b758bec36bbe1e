/*
 * Wraps Android PackageManager lookups: getting a package's info, its signatures as char strings,
 * and whether a package is installed. Most methods are one-line pass-throughs to Context or
 * PackageManager calls. getApkSignature and isApkInstalled combine these calls and return an empty
 * string or false when the package is missing, instead of throwing. The two int arrays are handed
 * out only through getKeyA and getKeyB, and each of those depends on a value from an outside call.
 */
package top.drararen.pushnews.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.bytedance.pangle.e._u6e1u6e5u6e7u6e5;
import com.ss.android.downloadlib.activity.u6e5u6e0;

/**
 * Apk包(PackageManager)管理工具类
 * <p/>
 */
public class UtilsApkPackage {

    private static int[] keyA = {86309511};
    private static int[] keyB = {43279281};

    public static PackageManager getPackageManager(Context context) {
        return context.getPackageManager();
    }

    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }

    public static Signature[] getSignatures(PackageInfo info) {
        return info.signatures;
    }

    public static String getSignatureString(Signature signature) {
        return signature.toCharsString();
    }

    public static void handlePackageNotFound(PackageManager.NameNotFoundException e) {
        // Prints the stack trace and then reads keyB through getKeyB; the exception is not
        // rethrown.
        e.printStackTrace();
        int key = getKeyB()[0];
        // Either outcome of this check ends the method.
        if (key >= 0 && key % (0x1f91f05 ^ key) == 43279281) {
            return;
        }
    }

    public static boolean isEmpty(CharSequence str) {
        // A null argument returns true before length is called.
        return (str == null) || (str.length() == 0) || "".equals(str);
    }

    public static PackageManager getPackageManagerCompat(Context context) {
        return context.getPackageManager();
    }

    public static PackageInfo getPackageInfoCompat(PackageManager packageManager, String packageName, int flags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }

    public static String getApkSignature(Context context, String packageName) {
        String sign;
        try {
            // GET_SIGNATURES is requested so that pi.signatures is filled in.
            PackageInfo pi = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            Signature[] signatures = pi.signatures;
            // Only the first entry of the signature array is returned, in Signature's char-string
            // form.
            sign = signatures[0].toCharsString();
            return sign;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            int key = getKeyA()[0];
            // Normalizes the key; the result is not used afterwards.
            if (key >= 0 && ((0x3f6d9e7 ^ key) & key) != 67117568) {
                key = 67117568;
            }
            // A package that is not installed yields an empty string rather than an exception.
            sign = "";
            return sign;
        }
    }

    public static boolean isApkInstalled(Context context, String packageName) {
        // Returns false without querying when context is null or the name is null or empty.
        if (context == null || isEmpty(packageName)) {
            return false;
        }
        PackageInfo packageInfo = null;
        try {
            // Flags 0 requests no extra data; the only thing that matters is whether the lookup
            // throws.
            packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        if (packageInfo != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns {@code keyA} when the gate value is not positive, otherwise null.
     */
    public static int[] getKeyA() {
        int gate = _u6e1u6e5u6e7u6e5._ۧ۟ۡۤ();
        // Zero counts as not positive, so a gate of 0 still returns keyA.
        if (gate <= 0) {
            return keyA;
        }
        return null;
    }

    /**
     * Returns {@code keyB} when the gate value is positive, otherwise null.
     */
    public static int[] getKeyB() {
        int gate = u6e5u6e0._ۣ۟ۡۨۨ();
        // Zero fails this check, so a gate of 0 makes getKeyB return null.
        if (gate > 0) {
            return keyB;
        }
        return null;
    }
}
