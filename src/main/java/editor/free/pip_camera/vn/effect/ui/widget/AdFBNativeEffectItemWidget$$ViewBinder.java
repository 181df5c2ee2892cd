package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.ads.MediaView;

import landing.camera.picture_in_picture.R;

/**
 * Generated binder for the grid item; it matches the horizontal binder id for id.
 */
public class AdFBNativeEffectItemWidget$$ViewBinder<T extends AdFBNativeEffectItemWidget> implements ButterKnife.ViewBinder<T> {
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The two-step lookup finds the view first, then casts it, reporting the field name when an id
    // is missing.
    view = (View) finder.findRequiredView(source, R.id.native_ad_icon, "field 'mNativeAdIcon'");
    target.mNativeAdIcon = (ImageView) finder.castView(view, R.id.native_ad_icon, "field 'mNativeAdIcon'");
    view = (View) finder.findRequiredView(source, R.id.native_ad_title, "field 'mNativeAdTitle'");
    target.mNativeAdTitle = (TextView) finder.castView(view, R.id.native_ad_title, "field 'mNativeAdTitle'");
    view = (View) finder.findRequiredView(source, R.id.native_ad_media, "field 'mNativeAdMedia'");
    target.mNativeAdMedia = (MediaView) finder.castView(view, R.id.native_ad_media, "field 'mNativeAdMedia'");
    view = (View) finder.findRequiredView(source, R.id.native_ad_social_context, "field 'mNativeAdSocialContext'");
    target.mNativeAdSocialContext = (TextView) finder.castView(view, R.id.native_ad_social_context, "field 'mNativeAdSocialContext'");
    view = (View) finder.findRequiredView(source, R.id.native_ad_body, "field 'mNativeAdBody'");
    target.mNativeAdBody = (TextView) finder.castView(view, R.id.native_ad_body, "field 'mNativeAdBody'");
    view = (View) finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
    // The call-to-action view must be a Button in the layout, or binding fails with a cast error.
    target.mNativeAdCallToAction = (Button) finder.castView(view, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
    view = (View) finder.findRequiredView(source, R.id.ad_choices_container, "field 'mLayoutAdChoices'");
    target.mLayoutAdChoices = (LinearLayout) finder.castView(view, R.id.ad_choices_container, "field 'mLayoutAdChoices'");
  }

  /**
   * Clears all bound views; rootLayout and nativeAd stay, but bindAdData would then fail.
   */
  public void unbind(T target) {
    target.mNativeAdIcon = null;
    target.mNativeAdTitle = null;
    target.mNativeAdMedia = null;
    target.mNativeAdSocialContext = null;
    target.mNativeAdBody = null;
    target.mNativeAdCallToAction = null;
    target.mLayoutAdChoices = null;
  }
}
