/*
 * Wires the list widget's root row and its four text fields to the views with the matching ids,
 * and detaches them again. bind looks up each id in the source with findRequiredView and casts the
 * result to the field's type. unbind nulls the same five fields.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class ImageHorizontalListWidget$$ViewBinder<T extends ImageHorizontalListWidget> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rootView, "field 'mLayoutRoot'");
    target.mLayoutRoot = finder.castView(view, R.id.rootView, "field 'mLayoutRoot'");
    view = finder.findRequiredView(source, R.id.editText1, "field 'mEditText1'");
    target.mEditText1 = finder.castView(view, R.id.editText1, "field 'mEditText1'");
    view = finder.findRequiredView(source, R.id.editText2, "field 'mEditText2'");
    target.mEditText2 = finder.castView(view, R.id.editText2, "field 'mEditText2'");
    view = finder.findRequiredView(source, R.id.editText3, "field 'mEditText3'");
    target.mEditText3 = finder.castView(view, R.id.editText3, "field 'mEditText3'");
    view = finder.findRequiredView(source, R.id.editText4, "field 'mEditText4'");
    target.mEditText4 = finder.castView(view, R.id.editText4, "field 'mEditText4'");
  }

  /**
   * Clears every field that bind set, so the widget no longer refers to the inflated views.
   */
  @Override public void unbind(T target) {
    target.mLayoutRoot = null;
    target.mEditText1 = null;
    target.mEditText2 = null;
    target.mEditText3 = null;
    target.mEditText4 = null;
  }
}
