/*
 * Looks up each of AdFBNativeEffectHorizontalWidget's seven ad views by id in the given source,
 * assigns each to the matching field, and clears them all on unbind. Because the lookups search
 * the source's hierarchy, they only succeed after the widget has added its inflated item view.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class AdFBNativeEffectHorizontalWidget$$ViewBinder<T extends AdFBNativeEffectHorizontalWidget> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the quoted description when an id is missing. castView converts
   * each view to the field's declared type, such as Button for the call-to-action and ImageView
   * for the icon.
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
   * Setting each field to null drops the target's references to views from the bound layout.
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
