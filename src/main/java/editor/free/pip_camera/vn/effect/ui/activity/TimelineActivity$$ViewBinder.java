/*
 * Extends the BaseDrawerActivity binder. It binds the base drawer views first, then wires the
 * actionSearch view to TimelineActivity.onSearch through a DebouncingOnClickListener, which drops
 * rapid repeat clicks. unbind only delegates, since no fields are set here.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import landing.camera.picture_in_picture.R;

public class TimelineActivity$$ViewBinder<T extends TimelineActivity> extends BaseDrawerActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.actionSearch, "method 'onSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
  }
}
