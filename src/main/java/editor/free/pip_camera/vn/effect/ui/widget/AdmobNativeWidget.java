/*
 * Compound FrameLayout that inflates the native-ad layout into itself and exposes its children as
 * fields, ready for filling in either a content ad or an app-install ad. Every constructor ends in
 * init, which inflates first and then calls ButterKnife.bind, so the fields are set as soon as
 * construction returns. The fields are package-private so that the binder in this package can
 * assign them.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAdView;

import landing.camera.picture_in_picture.R;

public class AdmobNativeWidget extends FrameLayout {
    private final String tag = AdmobNativeWidget.class.getSimpleName();

    /**
     * Container and children for a content ad; each id must exist in admob_native_layout, or
     * binding throws during construction.
     */
    @Bind(R.id.admobAppContent)
    NativeContentAdView mAdmobAdContent;
    @Bind(R.id.contentad_headline)
    TextView mContentAdHeadLine;
    @Bind(R.id.contentad_image)
    ImageView mContentAdImage;
    @Bind(R.id.contentad_call_to_action)
    TextView mContentAdCallToAction;
    @Bind(R.id.contentad_body)
    TextView mContentAdBody;
    @Bind(R.id.contentad_advertiser)
    TextView mContentAdAdver;
    @Bind(R.id.contentad_logo)
    ImageView mContentAdLogo;

    /**
     * Container and children for an app-install ad, held alongside the content-ad group in the
     * same inflated layout.
     */
    @Bind(R.id.admobAppInstall)
    NativeAppInstallAdView mAdmobAppInstall;


    @Bind(R.id.appinstall_app_icon)
    ImageView mAppInstallIcon;

    @Bind(R.id.appinstall_headline)
    TextView mAppInstallHeadline;

    @Bind(R.id.appinstall_stars)
    RatingBar mAppInstallStar;

    @Bind(R.id.appinstall_body)
    TextView mAppInstallBody;

    @Bind(R.id.appinstall_media)
    MediaView mAppInstallMedia;

    @Bind(R.id.appinstall_price)
    TextView mAppInstallPrice;

    @Bind(R.id.appinstall_store)
    TextView mAppInstallStore;

    /**
     * Kept as a plain View, so any view type may carry this id in the layout.
     */
    @Bind(R.id.appinstall_call_to_action)
    View mAppInstallCallToAction;

    public AdmobNativeWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Inflating with this widget as the root attaches the layout's views as children; bind
        // must come after, since it looks the ids up among them.
        inflate(getContext(), R.layout.admob_native_layout, this);
        ButterKnife.bind(this);
    }

    public AdmobNativeWidget(Context context) {
        super(context);
        init();
    }

    public AdmobNativeWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
}
