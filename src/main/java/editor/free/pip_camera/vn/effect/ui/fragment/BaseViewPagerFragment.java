/*
 * Provides a base for fragments hosting a ViewPager. MyPagerAdapter takes the pages, page count
 * and tab titles from three abstract methods. The adapter records each page fragment it
 * instantiates, by position, and forgets it when the page is destroyed, so getFragment reaches
 * only pages that are currently alive. setContentVisible shows or hides the pager using the same
 * paused gate as the spinner and the failure panel. The page-change callbacks are empty hooks for
 * subclasses, and this class never registers itself as a listener on the pager.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import landing.camera.picture_in_picture.R;

public abstract class BaseViewPagerFragment extends BaseFragment implements ViewPager.OnPageChangeListener {

    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    private final String tag = BaseViewPagerFragment.class.getSimpleName();


    @Override
    protected void initViews(View view) {
        super.initViews(view);

    }

    @Override
    protected void setContentVisible(boolean visible) {
        super.setContentVisible(visible);
        if (!paused) {
            if (visible) {
                if(mViewPager != null) {
                    mViewPager.setVisibility(View.VISIBLE);
                }
            } else {
                if(mViewPager != null) {
                    mViewPager.setVisibility(View.GONE);
                }
            }
        }
    }

    protected class MyPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * Keyed by page position; holds a page only between instantiateItem and destroyItem.
         */
        SparseArray<Fragment> fragments = new SparseArray<>();
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The superclass calls this only when it has no live fragment for the position; saved
            // page state is then applied to the returned instance, so createFragment should return
            // a new fragment each time.
            return createFragment(position);
        }

        @Override
        public int getCount() {
            return getPageCount();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return an existing fragment or create one through getItem;
            // recording the result here covers both cases.
            Fragment frag = (Fragment) super.instantiateItem(container, position);
            fragments.put(position, frag);
            return frag;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getTabTitle(position);
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            fragments.remove(position);
            super.destroyItem(container, position, object);
        }

        /**
         * Returns null for a position whose page is not instantiated, for example one beyond the
         * pager's offscreen limit.
         */
        public Fragment getFragment(int pos) {
            return fragments.get(pos);
        }
    }

    protected abstract int getPageCount();

    protected abstract Fragment createFragment(int position);

    protected abstract CharSequence getTabTitle(int position);

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
