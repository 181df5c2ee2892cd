/*
 * A drawer entry that toggles the drawer of a BaseDrawerActivity host when tapped and, 300 ms
 * later, opens a store search for the publisher's apps. It first tries a market: URI, which needs
 * an installed store app to handle it. On ActivityNotFoundException it retries with the matching
 * web search URL, which a browser can open.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import editor.free.pip_camera.vn.effect.ui.activity.BaseDrawerActivity;

import landing.camera.picture_in_picture.R;

public class MenuMoreAppItemView extends FrameLayout {
  private final String TAG = MenuMoreAppItemView.class.getSimpleName();

  public MenuMoreAppItemView(Context context) {
    super(context);
    initView();
  }

  public MenuMoreAppItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public MenuMoreAppItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.menu_more_app, this);
    ButterKnife.bind(this);

    // The listener is on this view itself, so a tap anywhere inside the inflated layout triggers
    // it unless a child consumes the touch.
    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (getContext() instanceof BaseDrawerActivity) {
          ((BaseDrawerActivity) getContext()).toggleDrawer();
        }

        // The 300 ms delay matches the other menu items and gives toggleDrawer time to run
        // before leaving the screen.
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            try {
              getContext().startActivity(
                  new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Publisher")));
            } catch (ActivityNotFoundException e) {
              // No store app installed: fall back to the web store
              getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                  Uri.parse("http://play.google.com/store/search?q=pub:Sample+Publisher")));
            }
          }
        }, 300);
      }
    });
  }
}
