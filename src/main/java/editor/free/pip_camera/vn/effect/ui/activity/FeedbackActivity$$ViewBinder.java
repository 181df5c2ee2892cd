/*
 * Binds the message and email text fields of a FeedbackActivity and sends clicks on the feedback
 * view to feedBack through a debouncing listener. The ids match those in the activity's Bind
 * annotations; unbind clears only the two fields, since the button has no field.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import landing.camera.picture_in_picture.R;

// Generated code from Butter Knife. Do not modify!
public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.messsage, "field 'mMessage'");
    target.mMessage = finder.castView(view, R.id.messsage, "field 'mMessage'");
    view = finder.findRequiredView(source, R.id.email, "field 'mEmail'");
    target.mEmail = finder.castView(view, R.id.email, "field 'mEmail'");
    view = finder.findRequiredView(source, R.id.feedback, "method 'feedBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.feedBack();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mMessage = null;
    target.mEmail = null;
  }
}
