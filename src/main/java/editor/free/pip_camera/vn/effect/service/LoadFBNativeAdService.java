/*
 * Requests up to 10 Audience Network native ads through a NativeAdsManager, asking for all their
 * media to be cached as well. When the ads load, the manager is handed to MainApplication so
 * screens can take ads from it. On error, the service only logs the message. The service stops
 * after either callback.
 */
package editor.free.pip_camera.vn.effect.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdsManager;

import editor.free.pip_camera.vn.effect.MainApplication;
import editor.free.pip_camera.vn.effect.utils.LogUtils;

public class LoadFBNativeAdService extends Service {

    private final String tag = LoadFBNativeAdService.class.getSimpleName();

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LogUtils.debug(tag, "onStartCommand");
        loadAds();

        return super.onStartCommand(intent, flags, startId);
    }

    private void loadAds() {

        // The final argument is the number of ads requested; getUniqueNativeAdCount below reports
        // how many distinct ads actually arrived.
        final NativeAdsManager adsManager = new NativeAdsManager(this, "YOUR_FB_PLACEMENT_ID", 10);
        adsManager.setListener(new NativeAdsManager.Listener() {
            @Override
            public void onAdsLoaded() {
                LogUtils.debug(tag, "adLoaded : " + adsManager.getUniqueNativeAdCount());

                // The instanceof check guards the cast, so the manager is stored only when the
                // application object is MainApplication.
                if (getApplication() instanceof MainApplication) {
                    MainApplication application = (MainApplication) getApplication();
                    application.setAdsManager(adsManager);
                }
                stopSelf();

            }

            @Override
            public void onAdError(AdError adError) {
                LogUtils.debug(tag, "adError : " + adError.getErrorMessage());
                stopSelf();
            }
        });
        // MediaCacheFlag.ALL asks the SDK to cache every kind of ad media along with the ads.
        adsManager.loadAds(NativeAd.MediaCacheFlag.ALL);
    }
}
