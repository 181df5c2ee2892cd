/*
 * Binds the SplashScreenActivity image field to the view with id imageView. findRequiredView fails
 * if the layout lacks that view, and unbind clears the field so the view is no longer referenced.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class SplashScreenActivity$$ViewBinder<T extends SplashScreenActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
  }

  @Override
  public void unbind(T target) {
    target.mImageView = null;
  }
}
