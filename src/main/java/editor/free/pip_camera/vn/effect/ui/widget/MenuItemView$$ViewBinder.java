/*
 * ButterKnife binder for MenuItemView: bind looks up textView, rootView and imageView in the
 * inflated layout and assigns them to the view's fields, and unbind sets all three back to null.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class MenuItemView$$ViewBinder<T extends MenuItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    // rootView is stored as a plain View, so it needs no cast, unlike the other two.
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
  }

  @Override public void unbind(T target) {
    target.mTextView = null;
    target.mRootView = null;
    target.mImageView = null;
  }
}
