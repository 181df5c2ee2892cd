/*
 * ButterKnife view binder for BaseDrawerActivity: bind finds the menu list and drawer layout by id
 * in the source and assigns them to the activity's fields, and unbind sets both to null.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class BaseDrawerActivity$$ViewBinder<T extends BaseDrawerActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails with an error naming the field when an id is missing from the layout.
    target.mMenuLayout = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mMenuLayout'"), R.id.recyclerView, "field 'mMenuLayout'");
    target.mDrawerLayout = finder.castView(finder.findRequiredView(source, R.id.drawerLayout, "field 'mDrawerLayout'"), R.id.drawerLayout, "field 'mDrawerLayout'");
  }

  @Override
  public void unbind(T target) {
    target.mMenuLayout = null;
    target.mDrawerLayout = null;
  }
}
