/*
 * Sets up app-wide SDKs when the process starts and keeps process-wide static slots for the
 * analytics tracker and for preloaded native ads. Background services fill these slots after their
 * loads finish, and screens read them later. attachBaseContext loads the secondary dex files
 * before onCreate runs. onCreate then starts the photo editor SDK, builds the analytics tracker,
 * and turns on exception, advertising-id and automatic activity tracking.
 */
package editor.free.pip_camera.vn.effect;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import com.facebook.ads.NativeAdsManager;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import ly.img.android.ImgLySdk;

public class MainApplication extends MultiDexApplication {

    private static GoogleAnalytics analytics;
    private static Tracker        tracker;

    /**
     * Returns null until onCreate has built the tracker.
     */
    public static Tracker getTracker() {
        return tracker;
    }

    /**
     * Set by LoadAdmobNativeAdService when an ad of either format finishes loading; a later load
     * replaces the earlier ad.
     */
    private static NativeContentAd      contentAd;
    private static NativeAppInstallAd   appInstallAd;

    public static void setContentAd(NativeContentAd contentAd) {
        MainApplication.contentAd = contentAd;
    }

    public static void setAppInstallAd(NativeAppInstallAd appInstallAd) {
        MainApplication.appInstallAd = appInstallAd;
    }

    /**
     * Null until LoadFBNativeAdService reports a successful load, then holds that service's
     * manager.
     */
    private static NativeAdsManager adsManager;

    public static NativeAdsManager getAdsManager() {
        return adsManager;
    }

    public static void setAdsManager(NativeAdsManager adsManager) {
        MainApplication.adsManager = adsManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ImgLySdk.init(this);

        analytics = GoogleAnalytics.getInstance(this);

        tracker = analytics.newTracker("");

        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);

        tracker.enableAutoActivityTracking(true);
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Secondary dex files are loaded here, before onCreate, so classes outside the primary dex
        // resolve once the SDK setup runs.
        MultiDex.install(base);
        super.attachBaseContext(base);
    }
}
