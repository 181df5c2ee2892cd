/*
 * Wires one picture slot's number label, image, delete icon, delete background and highlight
 * layout to the views with the matching ids, and nulls them again in unbind.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class ImageItemView$$ViewBinder<T extends ImageItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.numberImage, "field 'mNumberImage'");
    target.mNumberImage = finder.castView(view, R.id.numberImage, "field 'mNumberImage'");
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.deleteView, "field 'mDeleteView'");
    target.mDeleteView = finder.castView(view, R.id.deleteView, "field 'mDeleteView'");
    // The delete background stays a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.deleteViewBackground, "field 'mDeleteViewBackground'");
    target.mDeleteViewBackground = view;
    view = finder.findRequiredView(source, R.id.pulsator, "field 'mHightlightView'");
    target.mHightlightView = finder.castView(view, R.id.pulsator, "field 'mHightlightView'");
  }

  @Override public void unbind(T target) {
    target.mNumberImage = null;
    target.mImageView = null;
    target.mDeleteView = null;
    target.mDeleteViewBackground = null;
    target.mHightlightView = null;
  }
}
