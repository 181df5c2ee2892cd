/*
 * Shows one native ad as a title, a media view, body text, a call-to-action button and an ad
 * choices icon. Construction inflates the item layout and binds the view fields, but no ad is
 * requested then. loadAd either takes a ready ad from the application's ads manager and fills the
 * views at once, or starts a load whose onAdLoaded callback fills them. Both paths go through
 * bindAdData, which reads the shared nativeAd field. Whatever ad is stored there when it runs is
 * the one displayed and registered for clicks.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;

import editor.free.pip_camera.vn.effect.MainApplication;
import editor.free.pip_camera.vn.effect.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import landing.camera.picture_in_picture.R;

public class AdFBNativeImageLoadingWidget extends LinearLayout {
    @Bind(R.id.native_ad_title)
    TextView nativeAdTitle;
    @Bind(R.id.native_ad_media)
    MediaView nativeAdMedia;
    @Bind(R.id.native_ad_body)
    TextView nativeAdBody;
    @Bind(R.id.native_ad_call_to_action)
    Button nativeAdCallToAction;
    @Bind(R.id.ad_choices_container)
    LinearLayout mLayoutAddChoices;
    /**
     * Holds the ad that bindAdData displays. loadAd overwrites it on every call, so an onAdLoaded
     * arriving after a later call binds the ad stored at that moment.
     */
    private NativeAd nativeAd;
    private final String logTag = AdFBNativeImageLoadingWidget.class.getSimpleName();
    /**
     * The inflated item layout, added as this widget's child in initView.
     */
    private LinearLayout itemView;

    public AdFBNativeImageLoadingWidget(Context context) {
        super(context);
        initView();
    }

    public AdFBNativeImageLoadingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdFBNativeImageLoadingWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing false for attachToRoot returns the item's own root view, which the cast needs to
        // be a LinearLayout. It also lets addView below apply the MATCH_PARENT params.
        itemView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fb_native_image_loading_item_view, this, false);
        LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        removeAllViews();
        addView(itemView, params);
        // This must follow addView, because ButterKnife resolves the ids among this widget's
        // descendants and throws on any required id it cannot find.
        ButterKnife.bind(this);

    }

    /**
     * Each call creates a new NativeAd and listener. If the ads manager exists, its ad replaces
     * the field and is bound immediately, without waiting for a callback. Otherwise the new ad
     * loads with cache flag ALL, and any exception is sent to Crashlytics instead of propagating.
     */
    public void loadAd() {
        nativeAd = new NativeAd(getContext(), "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad failed to load
                LogUtils.debug(logTag, "error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtils.debug(logTag, "onAdLoaded");
                // Ad loaded and ready to be displayed
                bindAdData();


            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        if (MainApplication.getAdsManager() != null) {
            nativeAd = MainApplication.getAdsManager().getNativeAd();
            LogUtils.debug(logTag, "load ad from nativeadmanager");
            bindAdData();
        } else {
            try {
                nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
            } catch (Exception ex) {
                Crashlytics.logException(ex);
            }
        }

    }


    private void bindAdData() {
        // Returns before touching any view when there is no context, since AdChoicesView below is
        // built from it.
        if (getContext() == null)
            return;
        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

        // Download and display the cover image.
        nativeAdMedia.setNativeAd(nativeAd);
        // Add the Ad Choices icon
        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        // Clearing first keeps a single ad choices icon when bindAdData runs more than once, for
        // example after repeated loadAd calls.
        mLayoutAddChoices.removeAllViews();
        mLayoutAddChoices.addView(adChoicesView);

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The whole widget is passed as the ad's view, but clicks are taken only from the two
        // listed children. The body and media are left out of the list.
        nativeAd.registerViewForInteraction(this, clickableViews);

        LogUtils.debug(logTag, "filled");
    }
}
