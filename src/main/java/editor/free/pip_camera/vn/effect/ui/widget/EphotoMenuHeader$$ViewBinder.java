/*
 * ButterKnife binder that finds mImageView in EphotoMenuHeader's layout, casts it to ImageView,
 * and clears it on unbind.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class EphotoMenuHeader$$ViewBinder<T extends EphotoMenuHeader> implements ButterKnife.ViewBinder<T> {

    @Override
    public void unbind(T target) {
        target.mImageView = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // When imageView is absent from source, the failure names mImageView.
        view = finder.findRequiredView(source, R.id.imageView, "field 'mImageView'");
        target.mImageView = finder.castView(view, R.id.imageView, "field 'mImageView'");
    }

}
