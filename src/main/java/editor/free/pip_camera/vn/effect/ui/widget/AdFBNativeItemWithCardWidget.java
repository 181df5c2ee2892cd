/*
 * Shows one native ad inside a card frame, with an icon, media view, title, body, call-to-action
 * button and ad choices icon. initView inflates the card layout and swaps an item layout into its
 * root container. It then binds the fields and creates the widget's single NativeAd, with a
 * listener that binds the ad on load. loadAd either replaces that ad with the ads manager's ad and
 * binds at once, or loads the initView ad, which binds through the listener. bindAdData fills the
 * views from whatever nativeAd holds and registers rootLayout for clicks.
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

import editor.free.pip_camera.vn.effect.MainApplication;
import editor.free.pip_camera.vn.effect.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import landing.camera.picture_in_picture.R;

public class AdFBNativeItemWithCardWidget extends FrameLayout {
    @Bind(R.id.native_ad_media)
    MediaView nativeAdMedia;
    @Bind(R.id.native_ad_icon)
    ImageView nativeAdIcon;
    @Bind(R.id.native_ad_title)
    TextView nativeAdTitle;
    @Bind(R.id.native_ad_body)
    TextView nativeAdBody;
    @Bind(R.id.native_ad_call_to_action)
    Button nativeAdCallToAction;
    @Bind(R.id.ad_choices_container)
    LinearLayout mLayoutAdChoices;
    /**
     * Container from the card layout that holds the item view. It is also the view registered with
     * the ad, so this FrameLayout itself is not the registered view.
     */
    LinearLayout rootLayout;
    /**
     * Created once in initView with the listener. When loadAd replaces it with the manager's ad,
     * the listener set here no longer belongs to the stored ad.
     */
    private NativeAd nativeAd;
    private final String logTag = AdFBNativeItemWithCardWidget.class.getSimpleName();

    public AdFBNativeItemWithCardWidget(Context context) {
        super(context);
        initView();
    }

    public AdFBNativeItemWithCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdFBNativeItemWithCardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Using this widget as the parent attaches the card layout as its child. That is what lets
        // findViewById on the next line reach layoutRoot, and the cast requires that view to be a
        // LinearLayout.
        inflate(getContext(), R.layout.native_ad_with_card_layout_large_style, this);
        rootLayout = (LinearLayout) findViewById(R.id.layoutRoot);
        // Passing false for attachToRoot returns the RelativeLayout root for the cast.
        // removeAllViews then drops whatever children the card layout gave layoutRoot, leaving
        // this item as its only child.
        RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(getContext()).inflate(R.layout.fb_native_large_effect_item_view, rootLayout, false);
        rootLayout.removeAllViews();
        rootLayout.addView(itemView);
        // This must run after the item is added, since all six ids are looked up inside it.
        ButterKnife.bind(this);
        nativeAd = new NativeAd(getContext(), "YOUR_PLACEMENT_ID");
        nativeAd.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad failed to load
                LogUtils.debug(logTag, "error: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Reached only when the ad created in initView finishes a load started by the else
                // branch of loadAd.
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
        LogUtils.debug(logTag, "Ad loaded");
        if (getContext() == null)
            return;
        // Download and display the ad icon; hide it if that fails.
        try {
            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), nativeAdIcon);
        } catch (Exception ex) {
            // Nothing in this class sets the icon visible again, so once hidden it stays hidden
            // for this widget.
            nativeAdIcon.setVisibility(GONE);
        }


        // Download and display the cover image.
        nativeAdMedia.setNativeAd(nativeAd);

        nativeAdTitle.setText(nativeAd.getAdTitle());
        nativeAdBody.setText(nativeAd.getAdBody());
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // Add adChoices icon
        AdChoicesView adChoicesView = new AdChoicesView(getContext(), nativeAd, true);
        mLayoutAdChoices.removeAllViews();
        mLayoutAdChoices.addView(adChoicesView);

        // Register the title, CTA button, icon and body to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdBody);
        // rootLayout, not this widget, is registered as the ad view, and clicks come only from the
        // four listed children.
        nativeAd.registerViewForInteraction(rootLayout, clickableViews);
    }

    /**
     * With an ads manager, its ad replaces the one from initView and is bound at once, bypassing
     * the listener. Otherwise the initView ad loads with cache flag ALL, binds on onAdLoaded, and
     * exceptions go to Crashlytics.
     */
    public void loadAd() {
        if (MainApplication.getAdsManager() != null) {
            nativeAd = MainApplication.getAdsManager().getNativeAd();
            bindAdData();
        } else {
            try {
                nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
            } catch (Exception ex) {
                Crashlytics.logException(ex);
            }
        }

    }
}
