/*
 * Creates a Google native express ad view 150 dp high and adds it to the layoutRoot of
 * native_ad_without_card_layout. Its width is the screen width less the item margin on both sides.
 * The ad unit id comes from the stored medium native ad entry. initView only configures and
 * attaches the view, and it discards any exception without logging it.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import landing.camera.picture_in_picture.R;

public class AdNativeItemWithoutCardWidget extends FrameLayout {

    private final String logTag = AdNativeItemWithoutCardWidget.class.getSimpleName();

    @Bind(R.id.layoutRoot)
    LinearLayout mLayoutRoot;

    NativeExpressAdView adView;

    public AdNativeItemWithoutCardWidget(Context context) {
        super(context);
        initView();
    }

    public AdNativeItemWithoutCardWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AdNativeItemWithoutCardWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.native_ad_without_card_layout, this);
        ButterKnife.bind(this);

        int screenWidthDp = getResources().getConfiguration().screenWidthDp;
        // The margin is converted px to dp and truncated once here, then doubled below. For
        // example, 16 px at density 2 is 8 dp, so a 360 dp screen yields 344 dp.
        int marginDP = (int) (getResources().getDimension(R.dimen.item_margin) / getResources().getDisplayMetrics().density);
        try {
            int width = screenWidthDp - marginDP * 2;

            if (adView == null) {
                adView = new NativeExpressAdView(getContext());
                String nativeAdCode = "";
                try {
                    // A failed lookup is ignored, leaving nativeAdCode at its initial value.
                    nativeAdCode = PrefUtils.getInstance(getContext()).getNativeMediumAd().getCode();

                } catch (Exception ex) {
                }

                adView.setAdUnitId(nativeAdCode);
                // The width is in dp, as AdSize expects.
                adView.setAdSize(new AdSize(width, 150));
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                mLayoutRoot.addView(adView, params);
            }

        } catch (Exception ex) {

        }
    }
}
