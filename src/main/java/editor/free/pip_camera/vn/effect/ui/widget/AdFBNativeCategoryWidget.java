/*
 * Displays one Facebook native ad as a card whose media area height is computed from the screen
 * width. Construction inflates the card layout, binds its views with ButterKnife, sizes the media
 * container and immediately requests an ad. When the request succeeds, the listener fills the
 * text, media and AdChoices views and registers the media container for interaction. Failures are
 * only logged and reported to Crashlytics.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import editor.free.pip_camera.vn.effect.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import landing.camera.picture_in_picture.R;

public class AdFBNativeCategoryWidget extends FrameLayout {
    private final String TAG = AdFBNativeCategoryWidget.class.getSimpleName();

    @Bind(R.id.native_ad_body)
    TextView mNativeAdTitle;

    @Bind(R.id.native_ad_media)
    MediaView mNativeAdMedia;

    @Bind(R.id.native_ad_call_to_action)
    TextView mNativeAdCallToAction;

    @Bind(R.id.ad_choices_container)
    LinearLayout mLayoutAdChoices;

    @Bind(R.id.rootMediaView)
    RelativeLayout mLayoutRoot;

    @Bind(R.id.rootView)
    View mRootView;

    private NativeAd nativeAd;

    public AdFBNativeCategoryWidget(Context context) {
        super(context);
        initView();
    }

    public AdFBNativeCategoryWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdFBNativeCategoryWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.fb_native_category_item_view, this);
        ButterKnife.bind(this);
        // Giving the root a click listener, even an empty one, makes it clickable, so taps on the
        // card are consumed here and do not reach views behind it.
        mRootView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The context must be an Activity, or this cast throws. The formula gives the width of one
        // of two columns after three margins, less 4 dp. With a 1080 px screen, a 16 px margin and
        // 4 dp resolving to 12 px, the result is (1080 - 48) / 2 - 12 = 504 px, used as the
        // container height.
        int screenWidth = AndroidUtils.getScreenSize((Activity) getContext())[0];
        screenWidth = (screenWidth - (3 * getContext().getResources().getDimensionPixelSize(R.dimen.item_margin_cardview))) / 2 - AndroidUtils.dpToPx(getContext(), 4.0);
        mLayoutRoot.setLayoutParams(new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, screenWidth));

        loadAd();
    }

    public void loadAd() {
        LogUtils.logDebug(TAG, "loadAd");
        // Each call builds a new NativeAd and replaces the field, and the listener reads that
        // field when the load finishes.
        nativeAd = new NativeAd(getContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                try {
                    Crashlytics.logException(new Exception(adError.getErrorMessage()));
                } catch (Exception e) {

                }
                LogUtils.logDebug(TAG, "error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                LogUtils.logDebug(TAG, "Ad loaded");
                if (getContext() != null) {
                    // The body text is preferred, and the title is used when the body is null or
                    // empty, so a body of "" shows the title instead.
                    String adTitle = nativeAd.getAdBody();
                    if (null == adTitle || adTitle.equals(""))
                        adTitle = nativeAd.getAdTitle();
                    mNativeAdTitle.setText(adTitle);
                    mNativeAdCallToAction.setText(nativeAd.getAdCallToAction());
                    mNativeAdMedia.setNativeAd(nativeAd);
                    // A new AdChoicesView is built for each loaded ad. The container is cleared
                    // before it is added, so repeated loads leave one icon rather than several.
                    AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);

                    // Add the Ad choices icon
                    mLayoutAdChoices.removeAllViews();
                    mLayoutAdChoices.addView(adChoicesView);

                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(mNativeAdTitle);
                    clickableViews.add(mNativeAdCallToAction);

                    // The text view and the call-to-action are the only clickable views, and
                    // mLayoutRoot is the view the SDK tracks for the ad.
                    nativeAd.registerViewForInteraction(mLayoutRoot, clickableViews);

                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // An exception thrown while starting the request is logged and reported rather than
        // propagated, and the card keeps its layout defaults.
        try {
            nativeAd.loadAd();
        } catch (Exception ex) {
            LogUtils.logDebug(TAG, "ex: " + ex.getMessage());
            Crashlytics.logException(ex);
        }
    }
}
