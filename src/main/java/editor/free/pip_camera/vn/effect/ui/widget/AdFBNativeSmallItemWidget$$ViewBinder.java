/*
 * Generated ButterKnife binder for AdFBNativeSmallItemWidget. bind looks up each required id in
 * source and casts the view to the field's type, and unbind sets the same six fields back to null.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class AdFBNativeSmallItemWidget$$ViewBinder<T extends AdFBNativeSmallItemWidget> implements ButterKnife.ViewBinder<T> {
  /**
   * Drops the view references, so the target must be bound again before these fields are used.
   */
  @Override public void unbind(T target) {
    target.nativeAdTitle = null;
    target.nativeAdMedia = null;
    target.nativeAdBody = null;
    target.nativeAdCallToAction = null;
    target.mLayoutAddChoices = null;
    target.mDivider = null;
  }

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so all six
    // ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.native_ad_title, "field 'nativeAdTitle'");
    target.nativeAdTitle = finder.castView(view, R.id.native_ad_title, "field 'nativeAdTitle'");
    view = finder.findRequiredView(source, R.id.native_ad_media, "field 'nativeAdMedia'");
    target.nativeAdMedia = finder.castView(view, R.id.native_ad_media, "field 'nativeAdMedia'");
    view = finder.findRequiredView(source, R.id.native_ad_body, "field 'nativeAdBody'");
    target.nativeAdBody = finder.castView(view, R.id.native_ad_body, "field 'nativeAdBody'");
    view = finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'nativeAdCallToAction'");
    target.nativeAdCallToAction = finder.castView(view, R.id.native_ad_call_to_action, "field 'nativeAdCallToAction'");
    view = finder.findRequiredView(source, R.id.ad_choices_container, "field 'mLayoutAddChoices'");
    target.mLayoutAddChoices = finder.castView(view, R.id.ad_choices_container, "field 'mLayoutAddChoices'");
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    // No cast is needed because mDivider is declared as a plain View.
    target.mDivider = view;
  }
}
