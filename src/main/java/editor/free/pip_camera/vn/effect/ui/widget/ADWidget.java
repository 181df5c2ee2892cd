/*
 * Shows one medium-rectangle banner, chosen from stored settings, as soon as the widget is built.
 * Each constructor calls loadAd, which reads the footer banner entry from PrefUtils and picks
 * AdMob or Ad Manager by its brand string, or hides the widget for any other brand. Both loaders
 * pad the top, add a centered ad view that requests the stored unit code, and forward ad-opened
 * events to BannerWidget.trackAdEvent.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

import editor.free.pip_camera.vn.effect.ui.model.entity.AdvertiseItem;
import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

public class ADWidget extends RelativeLayout {
    public ADWidget(Context context) {
        super(context);
        loadAd();
    }

    public ADWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAd();
    }

    public ADWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAd();
    }

    public ADWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        loadAd();
    }

    /**
     * Runs once per instance from the constructor, so the brand is decided by what PrefUtils holds
     * at inflation time. A null entry leaves the widget visible with no child views. The brand
     * match is exact and case-sensitive, so a value such as "AdMob" falls to the else branch and
     * the widget becomes GONE.
     */
    private void loadAd() {
        AdvertiseItem bannerAd = PrefUtils.getInstance(getContext()).getBannerFooterAd();
        if (bannerAd != null) {
            if (bannerAd.getAd_brand().equals("admob")) {
                loadAdmobBanner(bannerAd.getCode());
            }
            else if (bannerAd.getAd_brand().equals("adx")) {
                loadAdxBanner(bannerAd.getCode());
            }
            else {
                setVisibility(GONE);
            }
        }
    }

    private void loadAdmobBanner(String code) {
        // The 24 dp top gap is applied only when an ad is actually added, because the GONE branch
        // never reaches this method.
        setPadding(0, AndroidUtils.dpToPx(getContext(), 24.0), 0, 0);
        AdView adView = new AdView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // MEDIUM_RECTANGLE requests the fixed 300 by 250 dp slot, and WRAP_CONTENT with
        // CENTER_HORIZONTAL centers that slot across the widget's width.
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(code);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                // Errors from tracking are swallowed, so a failure in BannerWidget.trackAdEvent
                // cannot escape the SDK callback.
                try {
                    BannerWidget.trackAdEvent(getContext());
                } catch (Exception e) {
                }
            }
        });
        addView(adView, params);
        View view = new View(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(view, lp);
    }

    private void loadAdxBanner(String code) {
        // Uses the same layout as the AdMob path, but with PublisherAdView and PublisherAdRequest,
        // which treat the code as an Ad Manager unit and set the size through setAdSizes.
        setPadding(0, AndroidUtils.dpToPx(getContext(), 24.0), 0, 0);
        PublisherAdView adView = new PublisherAdView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        adView.setAdSizes(AdSize.MEDIUM_RECTANGLE);
        adView.setAdUnitId(code);
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdOpened() {
                super.onAdOpened();
                try {
                    BannerWidget.trackAdEvent(getContext());
                } catch (Exception e) {
                }
            }
        });
        addView(adView, params);
        View view = new View(getContext());
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(view, lp);
    }
}
