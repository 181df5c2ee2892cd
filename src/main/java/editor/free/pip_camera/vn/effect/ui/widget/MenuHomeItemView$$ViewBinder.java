/*
 * ButterKnife binder that fills MenuHomeItemView's fields from its inflated layout and clears them
 * again on unbind.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class MenuHomeItemView$$ViewBinder<T extends MenuHomeItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is absent, so the
    // layout must contain both iconHome and rootView.
    view = finder.findRequiredView(source, R.id.iconHome, "field 'mIconHome'");
    target.mIconHome = finder.castView(view, R.id.iconHome, "field 'mIconHome'");
    view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    target.mRootView = view;
  }

  @Override public void unbind(T target) {
    target.mIconHome = null;
    target.mRootView = null;
  }
}
