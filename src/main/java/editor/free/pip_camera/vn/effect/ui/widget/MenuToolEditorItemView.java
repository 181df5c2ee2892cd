/*
 * A drawer entry for the photo editor that shows a pulsing highlight until the editor has been
 * opened a few times. The open count is read from PrefUtils once, when the view is built. Each tap
 * records another open through onEditorOpened just before PhotoEditorChooserActivity is launched,
 * so the highlight decision changes only for views built later.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import editor.free.pip_camera.vn.effect.ui.activity.BaseDrawerActivity;
import editor.free.pip_camera.vn.effect.ui.activity.PhotoEditorChooserActivity;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import landing.camera.picture_in_picture.R;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class MenuToolEditorItemView extends FrameLayout {
  private final String TAG = MenuToolEditorItemView.class.getSimpleName();
  @Bind(R.id.pulsator) PulsatorLayout mHightlightView;

  public MenuToolEditorItemView(Context context) {
    super(context);
    initView();
  }

  public MenuToolEditorItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public MenuToolEditorItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.menu_tool_editor, this);
    ButterKnife.bind(this);

    // The check runs once, when the view is built. A count from 0 to 2 calls start() on
    // mHightlightView; a count of 3 or more does not.
    if (PrefUtils.getInstance(getContext()).getOpenEditorCount() <= 2) {
      mHightlightView.start();
    }

    setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (getContext() instanceof BaseDrawerActivity) {
          ((BaseDrawerActivity) getContext()).toggleDrawer();
        }

        new Handler().postDelayed(new Runnable() {
          @Override public void run() {
            // The open is recorded before the launch, so the stored count already includes this
            // visit when the next MenuToolEditorItemView is built.
            PrefUtils.getInstance(getContext()).onEditorOpened();
            PhotoEditorChooserActivity.launch(getContext());
          }
        }, 300);
      }
    });
  }
}
