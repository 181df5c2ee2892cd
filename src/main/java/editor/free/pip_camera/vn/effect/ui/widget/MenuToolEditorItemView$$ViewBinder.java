/*
 * ButterKnife binder that looks up the pulsator view in MenuToolEditorItemView's layout, casts it
 * to PulsatorLayout and stores it in mHightlightView. unbind clears that field again.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class MenuToolEditorItemView$$ViewBinder<T extends MenuToolEditorItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pulsator, "field 'mHightlightView'");
    target.mHightlightView = finder.castView(view, R.id.pulsator, "field 'mHightlightView'");
  }

  @Override public void unbind(T target) {
    target.mHightlightView = null;
  }
}
