/*
 * Connects AdFBNativeCategoryWidget's bound fields to views found by id inside the given source,
 * and clears them again on unbind.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class AdFBNativeCategoryWidget$$ViewBinder<T extends AdFBNativeCategoryWidget> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which fails with the quoted field description if the id is
   * absent, and castView then converts the view to the field's declared type. The body id fills
   * mNativeAdTitle.
   */
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootMediaView, "field 'mLayoutRoot'");
    target.mLayoutRoot = finder.castView(view, R.id.rootMediaView, "field 'mLayoutRoot'");
    view = finder.findRequiredView(source, R.id.native_ad_body, "field 'mNativeAdTitle'");
    target.mNativeAdTitle = finder.castView(view, R.id.native_ad_body, "field 'mNativeAdTitle'");
    view = finder.findRequiredView(source, R.id.native_ad_media, "field 'mNativeAdMedia'");
    target.mNativeAdMedia = finder.castView(view, R.id.native_ad_media, "field 'mNativeAdMedia'");
    view = finder.findRequiredView(source, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
    target.mNativeAdCallToAction = finder.castView(view, R.id.native_ad_call_to_action, "field 'mNativeAdCallToAction'");
    view = finder.findRequiredView(source, R.id.ad_choices_container, "field 'mLayoutAdChoices'");
    target.mLayoutAdChoices = finder.castView(view, R.id.ad_choices_container, "field 'mLayoutAdChoices'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    // mRootView is declared as a plain View, so it is assigned without a cast.
    target.mRootView = view;
  }

  /**
   * Setting every field to null lets the target drop its references to the inflated views.
   */
  public void unbind(T target) {
    target.mLayoutRoot = null;
    target.mNativeAdTitle = null;
    target.mNativeAdMedia = null;
    target.mNativeAdCallToAction = null;
    target.mLayoutAdChoices = null;
    target.mRootView = null;
  }
}
