/*
 * ButterKnife binder that finds numNew in ReminderWidgetView's layout, casts it to TextView,
 * stores it in mNumNew, where the new-effect count is shown, and clears that field on unbind.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class ReminderWidgetView$$ViewBinder<T extends ReminderWidgetView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.numNew, "field 'mNumNew'");
    target.mNumNew = finder.castView(view, R.id.numNew, "field 'mNumNew'");
  }

  @Override public void unbind(T target) {
    target.mNumNew = null;
  }
}
