/*
 * Binds the viewPager id in the inflated layout to mViewPager of a BaseViewPagerFragment and nulls
 * it on unbind; findRequiredView throws when the id is missing, naming the field in its message.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class BaseViewPagerFragment$$ViewBinder<T extends BaseViewPagerFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'"), R.id.viewPager, "field 'mViewPager'");
    }

    public void unbind(T target) {
        target.mViewPager = null;
    }
}
