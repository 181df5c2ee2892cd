/*
 * Binds the seven view fields of ImageUploadingProcessing from their layout ids in bind and sets
 * the same seven back to null in unbind. A field added to one method needs a matching line in the
 * other.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

/**
 * Binds each view field by id; a missing required view fails in findRequiredView with the quoted
 * field name.
 */
public class ImageUploadingProcessing$$ViewBinder<T extends ImageUploadingProcessing> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Plain View fields are assigned as found, with no castView step.
    view = finder.findRequiredView(source, R.id.retryButton, "field 'mRetryButton'");
    target.mRetryButton = view;
    view = finder.findRequiredView(source, R.id.textDes, "field 'mTextDes'");
    // Views with a concrete type then pass through finder.castView, which casts to the field's
    // type.
    target.mTextDes = finder.castView(view, R.id.textDes, "field 'mTextDes'");
    view = finder.findRequiredView(source, R.id.adWidget, "field 'mAdFBNative'");
    target.mAdFBNative = finder.castView(view, R.id.adWidget, "field 'mAdFBNative'");
    view = finder.findRequiredView(source, R.id.layoutAdmobNativeWidget, "field 'mLayoutAdmobNative'");
    target.mLayoutAdmobNative = view;
    view = finder.findRequiredView(source, R.id.circleProcess, "field 'mProgressRing'");
    target.mProgressRing = finder.castView(view, R.id.circleProcess, "field 'mProgressRing'");
    view = finder.findRequiredView(source, R.id.processText, "field 'mProcessText'");
    target.mProcessText = finder.castView(view, R.id.processText, "field 'mProcessText'");
    view = finder.findRequiredView(source, R.id.layoutProcess, "field 'mLayoutProcess'");
    target.mLayoutProcess = view;
  }

  /**
   * Clearing every bound field means the fragment keeps no references to these views after
   * unbinding.
   */
  @Override
  public void unbind(T target) {
    target.mRetryButton = null;
    target.mTextDes = null;
    target.mAdFBNative = null;
    target.mLayoutAdmobNative = null;
    target.mProgressRing = null;
    target.mProcessText = null;
    target.mLayoutProcess = null;
  }
}
