/*
 * Assigns the three view fields of a CategoryItemSecondDesignView from its inflated layout, and
 * clears them. bind finds each id under source, failing with the quoted field name when an id is
 * missing, and casts the image and text views to their declared types; unbind nulls all three.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class CategoryItemSecondDesignView$$ViewBinder<T extends CategoryItemSecondDesignView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mHeaderView = finder.castView(finder.findRequiredView(source, R.id.headerImage, "field 'mHeaderView'"), R.id.headerImage, "field 'mHeaderView'");
        target.mTextView = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'mTextView'"), R.id.textView, "field 'mTextView'");
        // The root is stored as a plain View, so no cast is applied.
        target.mRootView = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
    }

    public void unbind(T target) {
        target.mHeaderView = null;
        target.mTextView = null;
        target.mRootView = null;
    }
}
