/*
 * Preloads one AdMob native ad, either an app-install ad or a content ad, and stores it in
 * MainApplication's static slots for later display. A load starts only when PrefUtils holds a
 * native big-ad entry whose app id and code are both non-empty; otherwise the service stops at
 * once. The install-loaded, content-loaded and failure callbacks each call stopSelf. The service
 * therefore lives for about one load and never holds the ad itself.
 */
package editor.free.pip_camera.vn.effect.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import editor.free.pip_camera.vn.effect.MainApplication;
import editor.free.pip_camera.vn.effect.ui.model.entity.AdvertiseItem;
import editor.free.pip_camera.vn.effect.utils.LogUtils;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

public class LoadAdmobNativeAdService extends Service {

    private final String tag = LoadAdmobNativeAdService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.debug(tag, "onStartCommand");
        loadNativeAd();

        return super.onStartCommand(intent, flags, startId);
    }

    private void loadNativeAd() {
        LogUtils.debug(tag, "process");
        // With no stored entry, the service stops without making any request.
        AdvertiseItem advertiseItem = PrefUtils.getInstance(this).getNativeBigAd();
        if (advertiseItem == null) {
            LogUtils.debug(tag, "advertiseItem == null");
            stopSelf();
        } else {
            final String appId = advertiseItem.getApp_id();
            final String appCode = advertiseItem.getCode();
            LogUtils.debug(tag, "appId: " + appId);
            LogUtils.debug(tag, "appCode: " + appCode);

            // If either value is an empty string, the service stops with no request.
            if (appCode.equals("") || appId.equals("")) {
                stopSelf();
            } else {
                // The Mobile Ads SDK is initialized before the loader is built and the request is
                // sent.
                MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");

                AdLoader.Builder builder = new AdLoader.Builder(this, "YOUR_ADMOB_AD_UNIT_ID");

                // Registering listeners for both formats lets the loader accept whichever format
                // the server returns. Only the listener for the delivered format runs.
                builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                    @Override
                    public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                        LogUtils.debug(tag, "finish load ad install");
                        // Stored in a static field so screens created later can show the ad
                        // without waiting for a load.
                        MainApplication.setAppInstallAd(nativeAppInstallAd);

                        // Finish this service
                        stopSelf();
                    }
                });

                builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                    @Override
                    public void onContentAdLoaded(NativeContentAd nativeContentAd) {
                        LogUtils.debug(tag, "finish load ad content");
                        MainApplication.setContentAd(nativeContentAd);

                        // Finish this service
                        stopSelf();
                    }
                });

                // Video creatives inside the native ad start muted.
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();

                NativeAdOptions adOptions = new NativeAdOptions.Builder()
                        .setVideoOptions(videoOptions)
                        .build();

                builder.withNativeAdOptions(adOptions);

                // This listener handles only failures; the error code is logged and the service
                // stops.
                AdLoader adLoader = builder.withAdListener(new AdListener() {
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        LogUtils.debug(tag, "Failed to load native ad: "
                                + errorCode);

                        // Finish this service
                        stopSelf();
                    }
                }).build();

                // The load is asynchronous: onStartCommand returns right away, and one of the
                // callbacks above ends the service.
                adLoader.loadAd(new AdRequest.Builder().build());
            }
        }
    }
}
