/*
 * Shows one Facebook native ad in a horizontal item, using either the ads manager's ad or its own
 * request. Construction inflates an outer layout, adds the item view into its layoutRoot, binds
 * the views and prepares a NativeAd whose listener calls bindAdData on success, but requests
 * nothing. Callers then call loadAd, which binds the manager's ad at once when a manager exists
 * and otherwise starts the widget's own request. bindAdData reads the nativeAd field, so the ad
 * shown is whichever one that field holds.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class AdFBNativeEffectHorizontalWidget extends FrameLayout {
    private final String TAG = AdFBNativeEffectHorizontalWidget.class.getSimpleName();

    @Bind(R.id.native_ad_icon)
    ImageView mNativeAdIcon;

    @Bind(R.id.native_ad_title)
    TextView mNativeAdTitle;

    @Bind(R.id.native_ad_media)
    MediaView mNativeAdMedia;

    @Bind(R.id.native_ad_social_context)
    TextView mNativeAdSocialContext;

    @Bind(R.id.native_ad_body)
    TextView mNativeAdBody;

    @Bind(R.id.native_ad_call_to_action)
    Button mNativeAdCallToAction;

    @Bind(R.id.ad_choices_container)
    LinearLayout mLayoutAdChoices;

    /**
     * This is the outer container that receives the item view, and it is the view registered with
     * the SDK.
     */
    LinearLayout rootLayout;
    private NativeAd nativeAd;
    private LinearLayout itemView;

    public AdFBNativeEffectHorizontalWidget(Context context) {
        super(context);
        initView();
    }

    public AdFBNativeEffectHorizontalWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdFBNativeEffectHorizontalWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.native_ad_horizontal_layout, this);
        rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
        // Inflating with the parent but with attachToRoot false gives the item view layout params
        // from rootLayout without adding it. The next line adds it.
        itemView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fb_native_effect_item_view, rootLayout, false);
        rootLayout.addView(itemView);

        // Binding must come after addView, because the bound ids live in the item view and are
        // only found once that view is in this widget's hierarchy.
        ButterKnife.bind(this);

        nativeAd = new NativeAd(getContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Reporting to Crashlytics is guarded, so a failure there does not skip the debug
                // log below.
                try {
                    Crashlytics.logException(new Exception(adError.getErrorMessage()));
                } catch (Exception e) {

                }
                LogUtils.logDebug(TAG, "error: " + adError.getErrorMessage());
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
    }

    private void bindAdData() {
        LogUtils.logDebug(TAG, "Ad loaded");
        if (getContext() != null) {
            mNativeAdTitle.setText(nativeAd.getAdTitle());
            mNativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            String adBody = nativeAd.getAdBody();
            // The body falls back to the title when it is null or empty, so a body of "" makes the
            // title appear in both text views.
            if (null == adBody || adBody.equals(""))
                adBody = nativeAd.getAdTitle();
            mNativeAdBody.setText(adBody);
            mNativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), mNativeAdIcon);
            // Download and display the cover image.
            mNativeAdMedia.setNativeAd(nativeAd);
            AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);

            // Add the Ad choices icon
            mLayoutAdChoices.removeAllViews();
            // Clearing the container first keeps a single AdChoices icon when bindAdData runs
            // again, for example after loadAd is called twice.
            mLayoutAdChoices.addView(adChoicesView);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(mNativeAdTitle);
            clickableViews.add(mNativeAdCallToAction);

            // The title and call-to-action are the only clickable views, and rootLayout is the
            // view the SDK tracks for the ad.
            nativeAd.registerViewForInteraction(rootLayout, clickableViews);

        }
    }

    public void loadAd() {
        LogUtils.logDebug(TAG, "loadAd");

        // When a manager exists, its native ad replaces the one built in initView and is bound
        // immediately, without calling loadAd on either ad.
        if (MainApplication.getAdsManager() != null) {
            nativeAd = MainApplication.getAdsManager().getNativeAd();
            bindAdData();
        }
        else {
            try {
                // An exception thrown while starting the request is logged and reported instead of
                // propagating to the caller.
                nativeAd.loadAd();
            } catch (Exception ex) {
                LogUtils.logDebug(TAG, "ex: " + ex.getMessage());
                Crashlytics.logException(ex);
            }
        }
    }
}
