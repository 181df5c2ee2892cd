/*
 * Hosts five effect lists in a pager with a sliding tab strip and opens on Categories. Page
 * changes update two activity-level views: the banner is hidden on Categories and shown on other
 * pages, and the reminder widget is hidden on New. Selecting Favorites reloads its list. initViews
 * looks up these activity views, and onActivityCreated attaches the adapter, tabs and listener.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import editor.free.pip_camera.vn.effect.ui.widget.ReminderWidgetView;

import landing.camera.picture_in_picture.R;

/**
 * A five-tab pager with the order New, Event, Categories, Popular, Favorites. createFragment and
 * getTabTitle must keep this order in step.
 */
public class TimelineFragment extends BaseViewPagerFragment {

  View bannerView;
  ReminderWidgetView reminderView;
  private MyPagerAdapter pagerAdapter;

  @Override
  protected int getPageCount() {
    return 5;
  }

  @Override
  protected Fragment createFragment(int position) {
    // Any position outside 0 to 4 falls back to a category list; getPageCount keeps the pager
    // within that range.
    return position == 2 ? new ListCategoryFragment() : position == 4 ? new ListFavoriteFragment() : position == 1 ? new ListEventEffectFragment()
        : position == 3 ? new ListPopularEffectFragment() : position == 0 ? new ListNewEffectFragment() : new ListCategoryFragment();
  }

  @Override
  public void onPageSelected(int position) {
    super.onPageSelected(position);
    if(position == 2 ){
      if(bannerView != null) {
        bannerView.setVisibility(View.GONE);
      }
    } else {
      if(bannerView != null) {
        bannerView.setVisibility(View.VISIBLE);
      }
    }

    if(position == 0){
      if (reminderView != null) {
        reminderView.hide();
      }
    }

    if(position == 4){
      // The instanceof check also skips a null result, when the adapter has not yet created this
      // page.
      Fragment fragment = pagerAdapter.getFragment(position);
      if(fragment instanceof  ListFavoriteFragment){
        ((ListFavoriteFragment) fragment).reloadFavorites();
      }
    }
  }

  @Override
  protected CharSequence getTabTitle(int position) {

    // Positions outside 0 to 4 get an empty title.
    return position == 0 ? getResources().getString(R.string.new_uppercase): position == 1 ? getResources().getString(R.string.event_uppercase): position == 2 ? getResources().getString(R.string.categories_uppercase): position == 3 ? getResources().getString(R.string
        .popular): position == 4 ? getResources().getString(R.string.favorites): "";
  }

  @Override
  protected int getLayoutId() {
    return R.layout.timeline_fragment;
  }

  @Override
  protected void initData() {

  }

  @Override
  protected void initViews(View v) {
    super.initViews(v);
    // Both views are looked up in the activity and may be missing, so every later use checks for
    // null.
    bannerView = getActivity().findViewById(R.id.bannerView);

    reminderView = (ReminderWidgetView) getActivity().findViewById(R.id.reminderView);

    if(reminderView != null) {
      reminderView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The jump to New fires onPageSelected(0), which hides the reminder.
          mViewPager.setCurrentItem(0, true);
        }
      });
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    pagerAdapter = new MyPagerAdapter(getChildFragmentManager());
    mViewPager.setAdapter(pagerAdapter);
    // The starting page is set before the listener is added, so onPageSelected does not run for
    // it; the banner is therefore hidden by hand below.
    mViewPager.setCurrentItem(2);
    mViewPager.addOnPageChangeListener(this);
    // This view is cast and used without a null check, so the activity layout must contain it.
    SmartTabLayout viewPagerTab = (SmartTabLayout) getActivity().findViewById(R.id.slidingTabMenu);
    viewPagerTab.setViewPager(mViewPager);
    setContentVisible(true);

    if(bannerView != null) {
      bannerView.setVisibility(View.GONE);
    }
  }
}
