/*
 * Shows one Facebook Audience Network native ad as a small card. Construction inflates a wrapper
 * layout, adds an item view whose height follows the screen width, binds its child views with
 * ButterKnife and then fetches an ad. The ad comes from the application's ads manager and is shown
 * at once, or it is a fresh NativeAd that bindAdData fills in from its load callback. The context
 * must be an Activity, because the sizing code casts it.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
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
import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import editor.free.pip_camera.vn.effect.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import landing.camera.picture_in_picture.R;

public class AdFBNativeSmallItemWidget extends FrameLayout {

    private final String logTag = AdFBNativeSmallItemWidget.class.getSimpleName();
    /**
     * Item view that becomes the only child of layoutRoot.
     */
    private LinearLayout adItemView;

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

    @Bind(R.id.divider)
    View mDivider;

    LinearLayout layoutRoot;

    private NativeAd nativeAd;

    public AdFBNativeSmallItemWidget(Context context) {
        super(context);
        initView();
    }

    public AdFBNativeSmallItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdFBNativeSmallItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor, so an ad is fetched as soon as the view exists.
     * ButterKnife.bind comes after the item view is added, because the bound ids live inside it.
     */
    private void initView() {
        inflate(getContext(), R.layout.native_ad_in_effect_detail_layout, this);
        layoutRoot = (LinearLayout) findViewById(R.id.layoutRoot);

        // Inflated against layoutRoot for its layout params but not attached, so it can be added
        // below with the computed height.
        adItemView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fb_native_small_item_view, layoutRoot, false);

        LinearLayout.LayoutParams params;
        // The first screen-size value, less 10 dp on each side, is scaled by 800/1200. Multiplying
        // before dividing keeps integer precision. For example, 1080 px at density 3 gives (1080 -
        // 60) * 800 / 1200 = 680 px.
        int heightViewForAd = (AndroidUtils.getScreenSize((Activity) getContext())[0] - AndroidUtils.dpToPx(getContext(), 10.0) * 2) * 800 / 1200;
        LogUtils.log(logTag, "heightViewForAd: " + heightViewForAd);
        LogUtils.log(logTag, "widthScreenAd: " + AndroidUtils.getScreenSize((Activity) getContext())[0]);
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                heightViewForAd);
        // Removes whatever the wrapper layout put into layoutRoot, so only the ad item remains.
        layoutRoot.removeAllViews();
        layoutRoot.addView(adItemView, params);
        ButterKnife.bind(this);
        loadAd();
    }

    public void loadAd() {
        nativeAd = new NativeAd(getContext(), "YOUR_FB_NATIVE_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
                                   @Override
                                   public void onError(Ad ad, AdError error) {
                                       LogUtils.log(logTag, "error: " + error.getErrorMessage());
                                   }

                                   @Override
                                   public void onAdLoaded(Ad ad) {
                                       bindAdData();
                                   }

                                   @Override
                                   public void onAdClicked(Ad ad) {
                                   }

                                   @Override
                                   public void onLoggingImpression(Ad ad) {
                                   }
                               });

        // With an ads manager present, the NativeAd just built is replaced by the manager's next
        // ad and bound synchronously, so the listener above does not take part on this path.
        if (MainApplication.getAdsManager() != null) {
            nativeAd = MainApplication.getAdsManager().nextNativeAd();
            bindAdData();
        } else {
            try {
                // Exceptions thrown while starting the load are reported to Crashlytics instead of
                // crashing the view.
                nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
            } catch (Exception ex) {
                Crashlytics.logException(ex);
            }
        }
    }

    private void bindAdData() {
        LogUtils.log(logTag, "Ad loaded");

        if (getContext() == null) return;
        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        nativeAdMedia.setNativeAd(nativeAd);

        // Old badges are removed first, so repeated binds leave exactly one AdChoices view.
        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        mLayoutAddChoices.removeAllViews();
        mLayoutAddChoices.addView(adChoicesView);
        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // Only the title and the call-to-action button respond to clicks, while layoutRoot is the
        // view registered with the ad.
        nativeAd.registerViewForInteraction(layoutRoot, clickableViews);
    }
}
