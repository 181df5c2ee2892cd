/*
 * Binds the media tile's thumbnail field to its view and nulls it in unbind.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class MediaItemView$$ViewBinder<T extends MediaItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mMediaThumb, "field 'mMediaThumb'");
    target.mMediaThumb = finder.castView(view, R.id.mMediaThumb, "field 'mMediaThumb'");
  }

  @Override public void unbind(T target) {
    target.mMediaThumb = null;
  }
}
