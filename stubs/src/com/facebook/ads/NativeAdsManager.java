// Stand-in for Facebook Audience Network's NativeAdsManager: never fills; loadAds ends in Listener.onAdError with a no-fill AdError; see README.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.EnumSet;

public class NativeAdsManager {
    private final Context context;
    private final String placementId;
    private final int requestedCount;
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int requestedCount) {
        this.context = context;
        this.placementId = placementId;
        this.requestedCount = requestedCount;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Never fills: the listener set by the time the main thread runs the post hears a no-fill error. */
    public void loadAds(EnumSet<NativeAd.MediaCacheFlag> flags) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdError(new AdError(1001, "No fill"));
                }
            }
        });
    }

    public int getUniqueNativeAdCount() {
        // Fixed at 0 in this stub; the Audience Network class reports how many ads it has loaded.
        return 0;
    }

    /** No ads are ever held, so there is never a next one. */
    public NativeAd nextNativeAd() {
        return null;
    }

    /** Same as nextNativeAd(); the app calls both names. */
    public NativeAd getNativeAd() {
        return nextNativeAd();
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
