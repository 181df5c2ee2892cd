/*
 * Assigns and clears the header image, text and root fields of a CategoryItemView. bind looks each
 * id up under source, fails with the quoted field description if one is missing, and casts the
 * first two; the root is kept as a plain View. unbind sets all three fields back to null.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class CategoryItemView$$ViewBinder<T extends CategoryItemView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mHeaderView = finder.castView(finder.findRequiredView(source, R.id.headerImage, "field 'mHeaderView'"), R.id.headerImage, "field 'mHeaderView'");
        target.mTextView = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'mTextView'"), R.id.textView, "field 'mTextView'");
        target.mRootView = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    }

    public void unbind(T target) {
        target.mHeaderView = null;
        target.mTextView = null;
        target.mRootView = null;
    }
}
