/*
 * A badge showing how many new effects the server reports. Each time the view is attached to a
 * window, it calls GetListEffect with the effect id saved in PrefUtils on a new thread and handles
 * the reply on the main thread. A count from 1 to 10 is shown and the first entry's id is saved
 * for the next request. An empty list, an exception while reading the reply or a request error
 * hides the badge.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import editor.free.pip_camera.vn.effect.ui.model.entity.EffectData;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectItem;
import editor.free.pip_camera.vn.effect.ui.model.network.AppClient;
import editor.free.pip_camera.vn.effect.ui.model.network.GetListEffect;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import landing.camera.picture_in_picture.R;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ReminderWidgetView extends FrameLayout {
  @Bind(R.id.numNew) TextView mNumNew;

  public ReminderWidgetView(Context context) {
    super(context);
    initView();
  }

  public ReminderWidgetView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public ReminderWidgetView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.reminder_layout, this);
    ButterKnife.bind(this);
  }

  private void loadNewEffects() {
    final GetListEffect request =
        AppClient.getClient(getContext()).create(GetListEffect.class);

    request.numberListNewEffect(
        PrefUtils.getInstance(getContext()).getNewestEffectId())
        .subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Action1<EffectData>() {
          @Override public void call(EffectData effectData) {
            // observeOn(mainThread) above delivers this call on the main thread, so showNewCount
            // can change views directly.
            showNewCount(effectData);
          }
        }, new Action1<Throwable>() {
          @Override public void call(Throwable throwable) {
            hideOnError(throwable);
          }
        });
  }

  private void showNewCount(EffectData data) {
    if (getContext() == null) return;
    try {
      EffectItem[] effects = data.getEffect_list();
      int count = effects.length;
      // The count is capped for display: 15 effects show 10, and 3 show 3.
      if (count > 10) {
        count = 10;
      }
      if (count == 0) {
        mNumNew.setVisibility(GONE);
        return;
      }
      mNumNew.setVisibility(VISIBLE);
      mNumNew.setText(String.valueOf(count));

      if (count > 0) {
        // Saving the first entry's id changes what the next loadNewEffects sends.
        String newestId = effects[0].getId();
        PrefUtils.getInstance(getContext()).setNewestEffectId(newestId);
      }
    } catch (Exception e) {
      // A null reply or a null effect list throws NullPointerException when read and ends up here,
      // which hides the badge instead of letting the error escape.
      mNumNew.setVisibility(GONE);
    }
  }

  private void hideOnError(Throwable throwable) {
    if (getContext() == null) return;
    mNumNew.setVisibility(GONE);
  }

  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    loadNewEffects();
  }

  /**
   * hide only hides the count. A request already under way can still show the badge again when its
   * reply arrives.
   */
  public void hide() {
    mNumNew.setVisibility(GONE);
  }
}
