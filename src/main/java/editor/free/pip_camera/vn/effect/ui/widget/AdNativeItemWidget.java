/*
 * Creates a Google native express ad view 250 dp high and adds it to the layoutRoot of
 * native_ad_layout. Its width is the screen width less twice the item margin and a further 4 dp.
 * The ad unit id comes from the stored big native ad entry. initView only configures and attaches
 * the view.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import landing.camera.picture_in_picture.R;

public class AdNativeItemWidget extends FrameLayout {

    private final String logTag = AdNativeItemWidget.class.getSimpleName();

    @Bind(R.id.layoutRoot)
    LinearLayout mLayoutRoot;

    NativeExpressAdView adView;

    public AdNativeItemWidget(Context context) {
        super(context);
        initView();
    }

    public AdNativeItemWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdNativeItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.native_ad_layout, this);
        ButterKnife.bind(this);

        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        // The margin is converted from px to dp and truncated before it is doubled. For example,
        // an item_margin of 16 px at density 2 is 8 dp, doubled to 16, so a 360 dp screen gives
        // 360 - 16 - 4 = 340 dp.
        int marginDP = (int) (getResources().getDimension(R.dimen.item_margin) / getResources().getDisplayMetrics().density) * 2;
        try {
            int width = screenWidthDp - marginDP - 4;
            if (adView == null) {
                adView = new NativeExpressAdView(getContext());
                String nativeAdCode = "";
                try {
                    // If the stored entry cannot be read, the exception is ignored and the id
                    // keeps its initial value.
                    nativeAdCode = PrefUtils.getInstance(getContext()).getNativeBigAd().getCode();
                } catch (Exception ex) {
                }

                adView.setAdUnitId(nativeAdCode);
                adView.setAdSize(new AdSize(width, 250));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mLayoutRoot.addView(adView, params);
            }

        } catch (Exception ex) {
            // Any other setup failure is reported to Crashlytics.
            Crashlytics.logException(ex);
        }
    }
}
