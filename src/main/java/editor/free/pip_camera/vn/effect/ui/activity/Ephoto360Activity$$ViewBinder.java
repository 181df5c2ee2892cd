/*
 * Wires three views of an Ephoto360Activity to its aboutActivity, privacy and feedBack methods
 * through debouncing click listeners. The activity keeps no field for any of these views, so
 * unbind has nothing to clear.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import landing.camera.picture_in_picture.R;

// Generated code from Butter Knife. Do not modify!
public class Ephoto360Activity$$ViewBinder<T extends Ephoto360Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.about, "method 'aboutActivity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.aboutActivity();
      }
    });
    // The one local view variable is reused for each lookup; each listener calls a method on
    // target and does not keep the view.
    view = finder.findRequiredView(source, R.id.privacy, "method 'privacy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.privacy();
      }
    });
    view = finder.findRequiredView(source, R.id.feedback, "method 'feedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.feedBack();
      }
    });
  }

  @Override public void unbind(T target) {
  }
}
