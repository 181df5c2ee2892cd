/*
 * A drawer entry that shows one category. bindItem puts the category name in the text view, loads
 * its small icon with Glide, and makes a tap toggle the drawer and, after a short delay, open
 * EffectListActivity for that category. bindItem writes to the bound fields, so initView must have
 * run first; every constructor calls it.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import editor.free.pip_camera.vn.effect.ui.activity.BaseDrawerActivity;
import editor.free.pip_camera.vn.effect.ui.activity.EffectListActivity;
import editor.free.pip_camera.vn.effect.ui.model.entity.CategoryItem;

import landing.camera.picture_in_picture.R;

public class MenuItemView extends FrameLayout {
  private final String TAG = MenuItemView.class.getSimpleName();
  @Bind(R.id.textView) TextView mTextView;
  @Bind(R.id.rootView) View mRootView;
  @Bind(R.id.imageView) ImageView mImageView;

  public MenuItemView(Context context) {
    super(context);
    initView();
  }

  public MenuItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public MenuItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  public void initView() {
    inflate(getContext(), R.layout.menu_item, this);
    ButterKnife.bind(this);
  }

  public void bindItem(final CategoryItem item) {
    // A null item leaves the view untouched, so the text, the icon and any earlier click listener
    // stay as they were.
    if (item != null) {
      mTextView.setText(item.getName());
      // The listener goes on mRootView rather than on the outer view, as the other menu entries
      // do. Calling bindItem again replaces it, so the last bound item is the one opened.
      mRootView.setOnClickListener(new OnClickListener() {
        @Override public void onClick(View v) {
          if (getContext() instanceof BaseDrawerActivity) {
            ((BaseDrawerActivity) getContext()).toggleDrawer();
          }

          // Waits 300 ms after toggleDrawer before starting EffectListActivity. The final item
          // is captured for use when the runnable runs.
          new Handler().postDelayed(new Runnable() {
            @Override public void run() {
              EffectListActivity.start(getContext(), item);
            }
          }, 300);
        }
      });

      Glide.with(getContext()).load(item.getSmall_icon()).into(mImageView);
    }
  }
}
