/*
 * ButterKnife binder for EffectItemView. It finds the header image, text and root in the inflated
 * layout, casts the first two to their field types, and clears all three on unbind.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.view.View;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class EffectItemView$$ViewBinder<T extends EffectItemView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void unbind(T target) {
        target.mHeaderView = null;
        target.mTextView = null;
        target.mRootView = null;
    }

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // When headerImage is missing from source, findRequiredView fails with a message naming
        // mHeaderView.
        view = finder.findRequiredView(source, R.id.headerImage, "field 'mHeaderView'");
        target.mHeaderView = finder.castView(view, R.id.headerImage, "field 'mHeaderView'");
        view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
        view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
        // The root is stored without a cast because the field is a plain View.
        target.mRootView = view;
    }

}
