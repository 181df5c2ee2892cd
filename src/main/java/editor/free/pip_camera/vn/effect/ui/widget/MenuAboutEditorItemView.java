/*
 * A drawer menu entry that inflates its own layout and, when tapped, toggles the host drawer and
 * then opens Ephoto360Activity. All three constructors call initView, so the layout and click
 * handler are set up the same way whether the view is built in code or from XML.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import editor.free.pip_camera.vn.effect.ui.activity.BaseDrawerActivity;
import editor.free.pip_camera.vn.effect.ui.activity.Ephoto360Activity;

import landing.camera.picture_in_picture.R;

public class MenuAboutEditorItemView extends FrameLayout {
  private final String TAG = MenuAboutEditorItemView.class.getSimpleName();

  public MenuAboutEditorItemView(Context context) {
    super(context);
    initView();
  }

  public MenuAboutEditorItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public MenuAboutEditorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.menu_about, this);
    ButterKnife.bind(this);

    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        // The toggle only happens when the view sits inside a BaseDrawerActivity. In any other
        // context the tap still opens the activity after the delay.
        if (getContext() instanceof BaseDrawerActivity) {
          ((BaseDrawerActivity) getContext()).toggleDrawer();
        }

        // The 300 ms delay lets toggleDrawer run and the click finish before the new activity
        // starts.
        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            Ephoto360Activity.start(getContext());
          }
        }, 300);
      }
    });
  }
}
