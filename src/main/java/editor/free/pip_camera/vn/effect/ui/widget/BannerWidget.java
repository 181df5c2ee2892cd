/*
 * Banner container that, once constructed, reads the stored footer-ad setting and adds a Google
 * Mobile Ads banner for it. loadBanner picks the ad network from the item's brand: "admob" leads
 * to an AdView with a smart banner, "adx" leads to a PublisherAdView with a fixed banner, and any
 * other brand hides the widget. Both loaders attach a listener whose open callback calls
 * trackAdEvent, which sends an analytics event labelled by the activity the widget lives in. Every
 * constructor calls loadBanner, so the ad request starts as soon as the view is built, including
 * when it is built from a layout file.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.google.android.gms.analytics.HitBuilders;
import com.yalantis.ucrop.UCropActivity;

import editor.free.pip_camera.vn.effect.MainApplication;
import editor.free.pip_camera.vn.effect.ui.activity.CategoryListActivity;
import editor.free.pip_camera.vn.effect.ui.activity.EffectDetailActivity;
import editor.free.pip_camera.vn.effect.ui.activity.EffectListActivity;
import editor.free.pip_camera.vn.effect.ui.activity.ImageSaveActivity;
import editor.free.pip_camera.vn.effect.ui.activity.ImageUploadingProcessingActivity;
import editor.free.pip_camera.vn.effect.ui.activity.SearchActivity;
import editor.free.pip_camera.vn.effect.ui.activity.TimelineActivity;
import editor.free.pip_camera.vn.effect.ui.model.entity.AdvertiseItem;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import landing.camera.picture_in_picture.R;

import ly.img.android.ui.activities.PhotoEditorActivity;

public class BannerWidget extends RelativeLayout {

    public BannerWidget(Context context) {
        super(context);
        loadBanner();
    }

    public BannerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadBanner();
    }

    public BannerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadBanner();
    }

    public BannerWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadBanner();
    }

    /**
     * With no stored item, none of the branches runs, so nothing is added and the visibility is
     * left unchanged. Brand matching is exact and case-sensitive: "AdMob" would fall to the else
     * branch and hide the widget.
     */
    private void loadBanner() {
        AdvertiseItem item = PrefUtils.getInstance(getContext()).getBannerFooterAd();

        if (item != null) {
            if (item.getAd_brand().equals("admob")) {
                loadAdmobBanner(item.getCode());
            } else if (item.getAd_brand().equals("adx")) {
                loadAdxBanner(item.getCode());
            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * Creates the ad view, sends the request and adds the view to this layout in one call. The
     * view is added right after the request goes out, with full width and wrap_content height.
     */
    public void loadAdmobBanner(String code) {
        AdView adView = new AdView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // SMART_BANNER sizes the ad to the screen width, which matches the MATCH_PARENT width
        // above.
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId(code);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // An exception thrown while sending the analytics event is caught here, so it does
                // not escape the ad's open callback.
                try {
                    trackAdEvent(getContext());
                } catch (Exception e) {

                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        addView(adView, params);
    }

    /**
     * Variant for the "adx" brand: a fixed-size banner, centred horizontally over a transparent
     * background, and requested through a PublisherAdRequest instead of an AdRequest.
     */
    public void loadAdxBanner(String code) {
        setBackgroundColor(getResources().getColor(R.color.transparent));
        PublisherAdView adView = new PublisherAdView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        // BANNER is a fixed size, so the view wraps its content and is centred rather than
        // stretched.
        adView.setAdSizes(AdSize.BANNER);
        adView.setAdUnitId(code);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
                try {
                    trackAdEvent(getContext());
                } catch (Exception e) {

                }
            }
        });
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);
        addView(adView, params);
    }

    /**
     * Sends one event with category "admob" and an action naming the screen, chosen by the first
     * instanceof check the context passes; any other context sends nothing. For example, a banner
     * inside an EffectListActivity sends ("admob", "effectList"). The category is "admob" for both
     * brands.
     */
    public static void trackAdEvent(Context context) {
        if (context instanceof TimelineActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "timeline").build());
        } else if (context instanceof UCropActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "crop").build());
        } else if (context instanceof SearchActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "search").build());
        } else if (context instanceof ImageUploadingProcessingActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "uploading").build());
        } else if (context instanceof ImageSaveActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "save").build());
        } else if (context instanceof EffectDetailActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "effectDetail").build());
        } else if (context instanceof EffectListActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "effectList").build());
        } else if (context instanceof CategoryListActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "categoryList").build());
        } else if (context instanceof PhotoEditorActivity) {
            MainApplication.getTracker().send(
                    new HitBuilders.EventBuilder("admob", "editor").build());
        }
    }
}
