/*
 * Generated ButterKnife binder that finds the required layoutRoot view, casts it into mLayoutRoot
 * and clears that field on unbind. A missing id makes bind fail with the quoted description.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class AdNativeItemWithoutCardWidget$$ViewBinder<T extends AdNativeItemWithoutCardWidget> implements ButterKnife.ViewBinder<T> {
  @Override public void unbind(T target) {
    target.mLayoutRoot = null;
  }

  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutRoot, "field 'mLayoutRoot'");
    target.mLayoutRoot = finder.castView(view, R.id.layoutRoot, "field 'mLayoutRoot'");
  }
}
