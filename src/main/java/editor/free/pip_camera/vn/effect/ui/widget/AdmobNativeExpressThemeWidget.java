/*
 * Builds, sizes and loads a Google native express ad 300 dp high that fills the screen width less
 * 10 dp per side, using the stored big native ad entry. Without that entry the widget hides itself
 * and requests nothing. Video ads start muted. The listener and video callbacks only log whether
 * the ad has video, load failures and the end of playback. The context must be an Activity for the
 * screen-size lookup.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;

import editor.free.pip_camera.vn.effect.ui.model.entity.AdvertiseItem;
import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import editor.free.pip_camera.vn.effect.utils.LogUtils;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

public class AdmobNativeExpressThemeWidget extends RelativeLayout {

    private final String logTag = AdmobNativeExpressThemeWidget.class.getSimpleName();

    NativeExpressAdView adView;

    public AdmobNativeExpressThemeWidget(Context context) {
        super(context);
        initView();
    }

    public AdmobNativeExpressThemeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdmobNativeExpressThemeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    VideoController videoController;

    /**
     * Called from every constructor, so the request goes out while the view is being built.
     */
    private void initView() {
        LogUtils.log(logTag, "initView");
        adView = new NativeExpressAdView(getContext());
        AdvertiseItem advertiseItem = PrefUtils.getInstance(getContext()).getNativeBigAd();
        // adView is already created at this point, but on this path it is never attached or
        // loaded.
        if (advertiseItem == null) {
            LogUtils.log(logTag, "advertiseItem == null");
            setVisibility(GONE);
            return;
        }
        String nativeBannerAdId = advertiseItem.getApp_id();
        String adId = advertiseItem.getCode();
        Activity activity = (Activity) getContext();
        int[] sizes = AndroidUtils.getScreenSize(activity);
        // Works in px first. A 1080 px screen at density 3 loses 2 * 30 px, leaving 1020 px. That
        // value is then converted to dp, and the int cast below truncates it for AdSize.
        int width = sizes[0] - AndroidUtils.dpToPx(getContext(), 10.0) * 2;
        float adWidthDP = AndroidUtils.pxToDp(width, activity);

        adView.setAdUnitId(adId);
        AdSize adSize = new AdSize((int) adWidthDP, 300);
        adView.setAdSize(adSize);

        // Set before the request below, so video assets begin without sound.
        VideoOptions videoOptions = new VideoOptions.Builder()
                .setStartMuted(true)
                .build();

        adView.setVideoOptions(videoOptions);

        // The controller is read once and shared with the listener below, which asks it whether
        // the loaded ad carries video.
        videoController = adView.getVideoController();
        videoController.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                Log.d(logTag, "Video playback is finished.");
                super.onVideoEnd();
            }
        });

        // Set the AdListener.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (videoController.hasVideoContent()) {
                    Log.d(logTag, "Received an ad that contains a video asset.");
                } else {
                    Log.d(logTag, "Received an ad that does not contain a video asset.");
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                LogUtils.log(logTag, "failed to load : " + errorCode);
            }
        });
        // The container height is the same 300 dp as the ad, converted to px for layout params.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, AndroidUtils.dpToPx(getContext(), 300.0));
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        addView(adView, params);
        // The request is the last step, made after the view is sized, configured and attached.
        adView.loadAd(new AdRequest.Builder().build());
        LogUtils.log(logTag, "addView");
    }
}
