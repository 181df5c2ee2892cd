/*
 * Sets an EffectListActivity's title bar field to the TextView found in the source; unbind clears
 * that single field so the activity stops holding the view.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

// Generated code from Butter Knife. Do not modify!
public class EffectListActivity$$ViewBinder<T extends EffectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.titleBar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titleBar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mTitleBar = null;
  }
}
