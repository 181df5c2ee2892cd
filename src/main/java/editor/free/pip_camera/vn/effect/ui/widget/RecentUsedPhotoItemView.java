/*
 * A strip of recent-photo thumbnails that talks to the rest of the app through the default
 * EventBus. At construction it reads the stored recent photos from PrefUtils and adds a thumbnail
 * for each one whose file still exists, in reverse list order. It posts NoRecentFileExist when
 * none can be shown. While attached to a window it puts images from NotificationRecentImageAdded
 * at the front, and tapping any thumbnail posts NotificationWhenRecentImageClicked with that
 * image's URL.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import editor.free.pip_camera.vn.effect.ui.model.entity.RecentPhotoEntity;
import editor.free.pip_camera.vn.effect.ui.model.event.NoRecentFileExist;
import editor.free.pip_camera.vn.effect.ui.model.event.NotificationRecentImageAdded;
import editor.free.pip_camera.vn.effect.ui.model.event.NotificationWhenRecentImageClicked;
import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import editor.free.pip_camera.vn.effect.utils.LogUtils;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import java.io.File;
import java.util.ArrayList;

import landing.camera.picture_in_picture.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RecentUsedPhotoItemView extends FrameLayout {
  private final String TAG = RecentUsedPhotoItemView.class.getSimpleName();
  @Bind(R.id.rootView) LinearLayout mRootView;
  private EventBus eventBus = EventBus.getDefault();

  public RecentUsedPhotoItemView(Context context) {
    super(context);
    initView();
  }

  public RecentUsedPhotoItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public RecentUsedPhotoItemView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }

  private void initView() {
    inflate(getContext(), R.layout.recent_used_layout, this);
    ButterKnife.bind(this);

    ArrayList<RecentPhotoEntity> recentList =
        PrefUtils.getInstance(getContext()).getRecentPhotos();
    // This post happens during construction, before onAttachedToWindow registers this view, so
    // only other subscribers receive it. The view keeps the visibility its layout gives it.
    if (recentList == null || recentList.size() == 0) {
      EventBus.getDefault().post(new NoRecentFileExist());
      return;
    }

    setVisibility(VISIBLE);
    // Walking the list backwards while appending makes the last entry the first child: for a list
    // [A, B, C] the strip shows C, B, A.
    for (int i = recentList.size() - 1; i >= 0; --i) {
      addThumbnail(recentList.get(i));
    }

    // A non-empty list can still produce no children when every stored file is gone, so emptiness
    // is checked again after adding.
    if (mRootView.getChildCount() == 0) {
      EventBus.getDefault().post(new NoRecentFileExist());
    }
  }

  /**
   * Appends an 84 x 84 dp center-cropped thumbnail with a 4 dp right margin, but only when the
   * file behind the image URL exists.
   */
  private void addThumbnail(final RecentPhotoEntity entity) {
    if (entity == null) return;

    ImageView image = new ImageView(getContext());
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AndroidUtils.dpToPx(getContext(), 84),
        AndroidUtils.dpToPx(getContext(), 84));
    params.setMargins(0, 0, AndroidUtils.dpToPx(getContext(), 4), 0);
    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    LogUtils.log(TAG, "file:" + entity.getImageUrl());
    Glide.with(getContext()).load(entity.getImageUrl()).into(image);

    Uri uri = Uri.parse(entity.getImageUrl());
    File file = new File(uri.getPath());
    if (file.exists()) {
      mRootView.addView(image, params);
    } else {
      LogUtils.log(TAG, "file is not exists");
    }

    image.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        NotificationWhenRecentImageClicked event = new NotificationWhenRecentImageClicked();
        event.setImageUrl(entity.getImageUrl());

        eventBus.post(event);
      }
    });
  }

  /**
   * Works like addThumbnail but places the view at the given child index. The params are set on
   * the view first because addView(View, int) takes them from the view.
   */
  private void insertThumbnail(final RecentPhotoEntity entity, int index) {
    if (entity == null) return;

    ImageView image = new ImageView(getContext());
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AndroidUtils.dpToPx(getContext(), 84),
        AndroidUtils.dpToPx(getContext(), 84));
    params.setMargins(0, 0, AndroidUtils.dpToPx(getContext(), 4), 0);
    image.setLayoutParams(params);
    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
    Glide.with(getContext()).load(entity.getImageUrl()).into(image);

    Uri uri = Uri.parse(entity.getImageUrl());
    File file = new File(uri.getPath());
    if (file.exists()) {
      mRootView.addView(image, index);
    } else {
      LogUtils.log(TAG, "file is not exists");
    }

    image.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        NotificationWhenRecentImageClicked event = new NotificationWhenRecentImageClicked();
        event.setImageUrl(entity.getImageUrl());

        eventBus.post(event);
      }
    });
  }

  /**
   * Runs for each NotificationRecentImageAdded while registered and puts the new image at index 0.
   * It also makes the view visible, which initView skips when the stored list was empty.
   */
  @Subscribe public void onEvent(NotificationRecentImageAdded event) {
    insertThumbnail(event.getEntity(), 0);

    if (getVisibility() != VISIBLE) {
      setVisibility(VISIBLE);
    }
  }

  /**
   * Registration follows window attachment, so events arrive only while attached. The isRegistered
   * check avoids EventBus's error when the same subscriber is registered twice.
   */
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (!eventBus.isRegistered(this)) {
      eventBus.register(this);
    }
  }

  /**
   * Unregistering on detach drops the bus's reference, so later events no longer reach a detached
   * view.
   */
  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    if (eventBus.isRegistered(this)) {
      eventBus.unregister(this);
    }
  }
}
