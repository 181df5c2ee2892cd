/*
 * ButterKnife binder that fills the header image, text and root fields of EffectHorizontalItemView
 * from an inflated layout and sets them to null again on unbind.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class EffectHorizontalItemView$$ViewBinder<T extends EffectHorizontalItemView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void unbind(T target) {
        target.mHeaderView = null;
        target.mTextView = null;
        target.mRootView = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView reports the quoted field name when headerImage is absent from source,
        // so a layout without that id fails here at bind time.
        view = finder.findRequiredView(source, R.id.headerImage, "field 'mHeaderView'");
        target.mHeaderView = finder.castView(view, R.id.headerImage, "field 'mHeaderView'");
        view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
        view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
        // mRootView is declared as a plain View, so no cast step is needed.
        target.mRootView = view;
    }

}
