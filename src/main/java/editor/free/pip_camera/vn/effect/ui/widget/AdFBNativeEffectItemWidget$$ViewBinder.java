/*
 * Fills AdFBNativeEffectItemWidget's seven ad view fields with views found by id in the given
 * source, and nulls them on unbind. Every lookup is required, so the widget must add its item view
 * before binding.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class AdFBNativeEffectItemWidget$$ViewBinder<T extends AdFBNativeEffectItemWidget> implements ButterKnife.ViewBinder<T> {
  /**
   * Each id is fetched with findRequiredView, which fails with the quoted field description if the
   * view is missing, and castView then casts it to the field's type. The call-to-action must be a
   * Button and the icon an ImageView.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.native_ad_icon, "field 'mNativeAdIcon'");
    target.mNativeAdIcon = finder.castView(view, R.id.native_ad_icon, "field 'mNativeAdIcon'");
    view = finder.findRequiredView(source, R.id.native_ad_title, "field 'mNativeAdTitle'");
    target.mNativeAdTitle = finder.castView(view, R.id.native_ad_title, "field 'mNativeAdTitle'");
    view = finder.findRequiredView(source, R.id.native_ad_media, "field 'mNativeAdMedia'");
    target.mNativeAdMedia = finder.castView(view, R.id.native_ad_media, "field 'mNativeAdMedia'");
    view = finder.findRequiredView(source, R.id.native_ad_social_context, "field 'mNativeAdSocialContext'");
    target.mNativeAdSocialContext = finder.castView(view, R.id.native_ad_social_context, "field 'mNativeAdSocialContext'");
    view = finder.findRequiredView(source, R.id.native_ad_body, "field 'mNativeAdBody'");
    target.mNativeAdBody = finder.castView(view, R.id.native_ad_body, "field 'mNativeAdBody'");
    view = finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
    target.mNativeAdCallToAction = finder.castView(view, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
    view = finder.findRequiredView(source, R.id.ad_choices_container, "field 'mLayoutAdChoices'");
    target.mLayoutAdChoices = finder.castView(view, R.id.ad_choices_container, "field 'mLayoutAdChoices'");
  }

  /**
   * Clearing all seven fields releases the target's hold on the views it was bound to.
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
