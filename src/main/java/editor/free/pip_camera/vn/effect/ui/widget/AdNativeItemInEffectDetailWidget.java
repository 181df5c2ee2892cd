/*
 * Places a Google native express ad view in the effect-detail layout and requests an ad right
 * after setting it up. Setup and the request run in that order from initView, which every
 * constructor calls. An exception during setup is logged and skips the request, so loadAd only
 * runs once adView exists.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import landing.camera.picture_in_picture.R;

/**
 * Adds an express ad 96 dp high to the detail layout and requests it during construction, when
 * a small ad entry is stored.
 */
public class AdNativeItemInEffectDetailWidget extends FrameLayout {

    private final String logTag = AdNativeItemInEffectDetailWidget.class.getSimpleName();

    @Bind(R.id.layoutRoot)
    LinearLayout mLayoutRoot;

    NativeExpressAdView adView;

    public AdNativeItemInEffectDetailWidget(Context context) {
        super(context);
        initView();
    }

    public AdNativeItemInEffectDetailWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    public AdNativeItemInEffectDetailWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();

    }

    private void initView() {
        inflate(getContext(), R.layout.native_ad_in_effect_detail_layout, this);
        ButterKnife.bind(this);


        // AdSize takes dp, so the width stays in dp. For example, a 360 dp wide screen gives a 340
        // x 96 ad.
        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        int width = screenWidthDp;
        width -= 20;

        try {
            // initView is called only from constructors, so this check always passes and creates
            // the single ad view.
            if (adView == null) {
                adView = new NativeExpressAdView(getContext());
                // Fails when no small ad entry is stored, which lands in the catch below.
                adView.setAdUnitId(PrefUtils.getInstance(getContext()).getNativeSmallAd().getCode());
                adView.setAdSize(new AdSize(width, 96));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mLayoutRoot.addView(adView, params);
            }

        } catch (Exception ex) {
            // Without an ad unit id (no stored small ad entry) nothing is loaded.
            Crashlytics.logException(ex);
            return;
        }
        loadAd();
    }

    public void loadAd() {
        // Uses adView as created by initView. The builder registers one device as a test device
        // for this request.
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
        adView.loadAd(adRequest);
    }
}
