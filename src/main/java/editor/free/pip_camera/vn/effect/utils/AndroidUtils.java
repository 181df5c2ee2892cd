package editor.free.pip_camera.vn.effect.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.DisplayMetrics;

import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import java.security.MessageDigest;
import java.util.Locale;
import java.util.Random;

/**
 * Static helpers for units, screen size, device and app info, and the locale values sent with
 * each API request. A null Context falls back to the application context kept by init.
 */
public class AndroidUtils {
    private static final Random random = new Random();
    private static Context appContext;

    /**
     * Keeps the application context, never the activity itself.
     */
    public static void init(Context context) {
        if (context != null) {
            // A static field outlives every activity, so storing an activity here would keep it
            // from being freed.
            appContext = context.getApplicationContext();
        }
    }

    private static Context orApp(Context context) {
        // When context is null and init has not run, this also returns null, and the caller's next
        // call on it throws.
        return context != null ? context : appContext;
    }

    /**
     * Rounds to the nearest pixel, e.g. 4 dp at density 2.0 gives 8.
     */
    public static int dpToPx(Context context, double dp) {
        return (int) Math.round(dp * orApp(context).getResources().getDisplayMetrics().density);
    }

    public static float pxToDp(int px, Activity activity) {
        // There is no fallback here: the activity must not be null.
        return px / activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Returns {width, height} of the activity's display in pixels.
     */
    public static int[] getScreenSize(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    /**
     * Looks a drawable up by name; 0 when there is none.
     */
    public static int getDrawableId(Context context, String name) {
        Context c = orApp(context);
        return c.getResources().getIdentifier(name, "drawable", c.getPackageName());
    }

    /**
     * Returns a number from min to max, both included.
     */
    public static int randomInt(int min, int max) {
        // max must be at least min. For example, randomInt(1, 3) calls nextInt(3) and gives 1, 2
        // or 3. If max is below min, nextInt throws.
        return min + random.nextInt(max - min + 1);
    }

    /**
     * The app has no purchase or ad-free setting, so this is always false.
     */
    public static boolean isAdFree(Context context) {
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) orApp(context)
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // When there is no connectivity service, the device is treated as offline.
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Having no active network, or one that is not yet connected, counts as unavailable.
        return info != null && info.isConnected();
    }

    /**
     * The version name, or an empty string when the package cannot be read.
     */
    public static String getAppVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * The version code as text, as it is sent in a header; "0" when the package cannot be read.
     */
    public static String getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        // versionCode is an int sent as text, so 12 becomes "12".
        return info == null ? "0" : String.valueOf(info.versionCode);
    }

    private static PackageInfo getPackageInfo(Context context) {
        Context c = orApp(context);
        try {
            // Flags 0 asks for basic package info only. Any failure, such as the name not being
            // found, gives null.
            return c.getPackageManager().getPackageInfo(c.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    /**
     * The country code that the splash screen saved from the location service ("unknow" until
     * then).
     */
    public static String getCountry(Context context) {
        return PrefUtils.getInstance(orApp(context)).getCountryCode();
    }

    /**
     * Same value as getCountry.
     */
    public static String getLocation(Context context) {
        return getCountry(context);
    }

    /**
     * The language code of the current configuration, e.g. "en" or "vi".
     */
    public static String getLanguage(Context context) {
        Locale locale = orApp(context).getResources().getConfiguration().locale;
        // Uses the JVM default when the configuration has no locale.
        return (locale != null ? locale : Locale.getDefault()).getLanguage();
    }

    /**
     * Signs a request: the lowercase MD5 hex of the package name followed by the timestamp that
     * is sent beside it.
     */
    public static String getRequestKey(Context context, String timestamp) {
        String text = orApp(context).getPackageName() + timestamp;
        try {
            // The result is deterministic: the same package name and timestamp always give the
            // same 32-character key.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // b & 0xff makes each byte 0 to 255, so -1 becomes "ff". %02x keeps leading zeros,
                // so 10 becomes "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any failure gives an empty key instead of an exception.
            return "";
        }
    }

    /**
     * The push topic of this device's country; the caller adds the "/topics/" prefix.
     */
    public static String getPushTopic(Context context) {
        return getCountry(context);
    }
}
