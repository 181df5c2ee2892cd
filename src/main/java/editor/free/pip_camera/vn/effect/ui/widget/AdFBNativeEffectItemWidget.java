/*
 * Shows one Facebook native ad as an effect item whose height is derived from the screen width.
 * Construction inflates the outer layout, adds the item view at that height, binds the views and
 * prepares a NativeAd whose listener calls bindAdData, without starting a request. loadAd then
 * binds the ads manager's ad at once when a manager exists, or otherwise starts this widget's own
 * request. Each bind reads the nativeAd field, so the ad shown is whichever one that field holds
 * at the time.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.app.Activity;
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
import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import editor.free.pip_camera.vn.effect.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import landing.camera.picture_in_picture.R;

public class AdFBNativeEffectItemWidget extends FrameLayout {
    private final String TAG = AdFBNativeEffectItemWidget.class.getSimpleName();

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

    LinearLayout rootLayout;
    private NativeAd nativeAd;
    private LinearLayout itemView;

    public AdFBNativeEffectItemWidget(Context context) {
        super(context);
        initView();
    }

    public AdFBNativeEffectItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdFBNativeEffectItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.native_ad_without_card_layout, this);
        rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
        // Setting attachToRoot to false gives layout params from rootLayout without attaching the
        // view. The item is added below with explicit params.
        itemView = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.fb_native_effect_item_view, rootLayout, false);

        // The context must be an Activity for this cast. The width is halved with integer division
        // before the float margin term is subtracted. For example, with a 1081 px width and a 20
        // px margin, 1081 / 2 = 540, minus 1.5 * 20 = 30, gives 510 px.
        int height = (int) (AndroidUtils.getScreenSize((Activity) getContext())[0] / 2 - 1.5 * getResources().getDimension(R.dimen.item_margin));
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
        rootLayout.addView(itemView, params);

        // This must follow addView, since the bound ids are inside the item view and every lookup
        // is required.
        ButterKnife.bind(this);

        nativeAd = new NativeAd(getContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The Crashlytics call is guarded, so a reporting failure still lets the error
                // reach the debug log.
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
            // When the body is null or empty, the title is shown in its place, so an empty body
            // makes both text views show the title.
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
            // Removing the old children first means repeated binds, such as a second loadAd
            // through the manager, leave exactly one AdChoices icon.
            mLayoutAdChoices.addView(adChoicesView);

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(mNativeAdTitle);
            clickableViews.add(mNativeAdCallToAction);

            // The title and call-to-action are the only clickable views, and rootLayout, which
            // holds the sized item, is the view the SDK tracks.
            nativeAd.registerViewForInteraction(rootLayout, clickableViews);

        }
    }

    public void loadAd() {

        // With a manager present, its native ad replaces the one created in initView and is bound
        // right away, and the local ad's request is never started on this path.
        if (MainApplication.getAdsManager() != null) {
            LogUtils.logDebug(TAG, "fill data native ad");
            nativeAd = MainApplication.getAdsManager().getNativeAd();
            bindAdData();
        }
        else {
            LogUtils.logDebug(TAG, "loadAd");
            try {
                // An exception thrown while starting the request is logged and sent to
                // Crashlytics, so loadAd still returns normally.
                nativeAd.loadAd();
            } catch (Exception ex) {
                LogUtils.logDebug(TAG, "ex: " + ex.getMessage());
                Crashlytics.logException(ex);
            }
        }
    }
}
