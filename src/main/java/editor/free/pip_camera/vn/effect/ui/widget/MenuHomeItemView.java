/*
 * A drawer menu header that inflates its layout and binds two child views. Unlike the other menu
 * entries it installs no click handler, so any behaviour must come from the code that owns it.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class MenuHomeItemView extends FrameLayout {
  private final String TAG = MenuHomeItemView.class.getSimpleName();
  /**
   * The bound fields are package-private rather than private because the generated binder in the
   * same package assigns them directly.
   */
  @Bind(R.id.iconHome) ImageView mIconHome;
  @Bind(R.id.rootView) View mRootView;

  public MenuHomeItemView(Context context) {
    super(context);
    initView();
  }

  public MenuHomeItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public MenuHomeItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.menu_home, this);
    ButterKnife.bind(this);
  }
}
