package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

/**
 * Binds RecentUsedPhotoItemView's rootView field.
 */
public class RecentUsedPhotoItemView$$ViewBinder<T extends RecentUsedPhotoItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    // castView requires rootView to be a LinearLayout in recent_used_layout.
    target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");
  }

  /**
   * Releases the rootView reference.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
  }
}
