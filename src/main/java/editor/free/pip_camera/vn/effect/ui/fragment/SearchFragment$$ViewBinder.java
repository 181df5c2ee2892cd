/*
 * Binds SearchFragment's text field and progress bar to their views after the base binding has
 * run, and clears both fields in unbind.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class SearchFragment$$ViewBinder<T extends SearchFragment> extends BaseRecyclerFragment$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted field description if the layout has no view with this
    // id.
    view = finder.findRequiredView(source, R.id.buttonEditText, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.buttonEditText, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.progressBarEditText, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBarEditText, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mEditText = null;
    target.mProgressBar = null;
  }
}
