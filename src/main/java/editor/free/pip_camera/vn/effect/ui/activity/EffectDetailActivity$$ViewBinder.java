/*
 * Connects an EffectDetailActivity's image, title and like fields to views looked up in the given
 * source, and sends clicks on the like view to actionLike through a debouncing listener; unbind
 * sets the three fields back to null.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import landing.camera.picture_in_picture.R;

// Generated code from Butter Knife. Do not modify!
public class EffectDetailActivity$$ViewBinder<T extends EffectDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.effectTitle, "field 'mEffectTitle'");
    target.mEffectTitle = finder.castView(view, R.id.effectTitle, "field 'mEffectTitle'");
    // The like view is looked up once and used for both the field and the listener, so a missing
    // id fails the required lookup for both.
    view = finder.findRequiredView(source, R.id.actionLike, "field 'mActionLike' and method 'actionLike'");
    target.mActionLike = finder.castView(view, R.id.actionLike, "field 'mActionLike'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.actionLike(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mEffectTitle = null;
    target.mActionLike = null;
  }
}
