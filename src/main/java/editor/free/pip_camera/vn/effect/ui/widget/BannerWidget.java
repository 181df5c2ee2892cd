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

/**
 * A footer banner whose ad network and unit code come from stored preferences, chosen when the
 * view is built.
 */
public class BannerWidget extends RelativeLayout {

    public BannerWidget(Context context) {
        super(context);
        // Every constructor loads the banner, so each inflation issues a fresh ad request.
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

    private void loadBanner() {
        AdvertiseItem item = PrefUtils.getInstance(getContext()).getBannerFooterAd();

        // With no stored item nothing is added and the view stays visible and empty.
        if (item != null) {
            // The brand must be non-null; only "admob" and "adx" load an ad, and any other value
            // hides the view.
            if (item.getAd_brand().equals("admob")) {
                loadAdmobBanner(item.getCode());
            } else if (item.getAd_brand().equals("adx")) {
                loadAdxBanner(item.getCode());
            } else {
                setVisibility(GONE);
            }
        }
    }

    public void loadAdmobBanner(String code) {
        AdView mAdView = new AdView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Full width and wrap-content height; the size constant is fixed here and must suit the
        // footer.
        mAdView.setAdSize(AdSize.g);
        mAdView.setAdUnitId(code);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void a(int i) {
                super.a(i);
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void a() {
                super.a();
                // Tracking errors are swallowed so an analytics failure cannot affect the ad
                // callback.
                try {
                    trackAdEvent(getContext());
                } catch (Exception e) {

                }
            }
        });
        AdRequest adRequest = new AdRequest.Builder().a();
        mAdView.a(adRequest);
        // The ad view is added only after the request has been issued.
        addView(mAdView, params);
    }

    public void loadAdxBanner(String code) {
        // A transparent background keeps the centred, wrap-content ad from showing a coloured
        // strip beside it.
        setBackgroundColor(getResources().getColor(R.color.transparent));
        PublisherAdView mAdView = new PublisherAdView(getContext());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_HORIZONTAL, 1);
        mAdView.setAdSizes(AdSize.a);
        mAdView.setAdUnitId(code);
        mAdView.setAdListener(new AdListener() {
            @Override
            public void a(int i) {
                super.a(i);
            }

            @Override
            public void b() {
                super.b();
            }

            @Override
            public void a() {
                super.a();
                try {
                    trackAdEvent(getContext());
                } catch (Exception e) {

                }
            }
        });
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().a();
        mAdView.a(adRequest);
        addView(mAdView, params);
    }

    /**
     * Sends one "admob" event labelled by the hosting screen; a context of any other class,
     * including a wrapped one, sends nothing.
     */
    public static void trackAdEvent(Context context) {
        if (context instanceof TimelineActivity) {
            MainApplication.getTracker().a(
                    new HitBuilders.EventBuilder("admob", "timeline").a());
        } else if (context instanceof UCropActivity) {
            MainApplication.getTracker().a(
                    new HitBuilders.EventBuilder("admob", "crop").a());
        } else if (context instanceof SearchActivity) {
            MainApplication.getTracker().a(
                    new HitBuilders.EventBuilder("admob", "search").a());
        } else if (context instanceof ImageUploadingProcessingActivity) {
            MainApplication.getTracker().a(
                    new HitBuilders.EventBuilder("admob", "uploading").a());
        } else if (context instanceof ImageSaveActivity) {
            MainApplication.getTracker().a(
                    new HitBuilders.EventBuilder("admob", "save").a());
        } else if (context instanceof EffectDetailActivity) {
            MainApplication.getTracker().a(
                    new HitBuilders.EventBuilder("admob", "effectDetail").a());
        } else if (context instanceof EffectListActivity) {
            MainApplication.getTracker().a(
                    new HitBuilders.EventBuilder("admob", "effectList").a());
        } else if (context instanceof CategoryListActivity) {
            MainApplication.getTracker().a(
                    new HitBuilders.EventBuilder("admob", "categoryList").a());
        } else if (context instanceof PhotoEditorActivity) {
            MainApplication.getTracker().a(
                    new HitBuilders.EventBuilder("admob", "editor").a());
        }
    }
}
