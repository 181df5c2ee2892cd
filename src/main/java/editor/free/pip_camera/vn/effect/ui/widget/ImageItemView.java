/*
 * Shows one numbered picture slot. Tapping it opens a bottom-sheet image picker; the chosen image
 * is saved as a recent photo and, after a delay, sent to UCrop with the slot's aspect ratio. The
 * crop result arrives through onActivityResult and is shown and written into the shared
 * PictureItem. The active flag tells the list widget which slot owns a pending crop: activating
 * posts a PickPictureEvent with the position, and the list then deactivates every other slot. The
 * view's Context is cast to Activity to start a crop, and it must be an AppCompatActivity for the
 * picker to show.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.yalantis.ucrop.UCrop;

import editor.free.pip_camera.vn.effect.ui.model.entity.PictureItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.RecentPhotoEntity;
import editor.free.pip_camera.vn.effect.ui.model.event.NotificationRecentImageAdded;
import editor.free.pip_camera.vn.effect.ui.model.event.PickPictureEvent;
import editor.free.pip_camera.vn.effect.utils.LogUtils;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import gun0912.tedbottompicker.TedBottomPicker;

import java.io.File;

import landing.camera.picture_in_picture.R;

import org.greenrobot.eventbus.EventBus;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class ImageItemView extends FrameLayout {

    @Bind(R.id.numberImage)
    TextView mNumberImage;
    @Bind(R.id.imageView)
    ImageView mImageView;
    @Bind(R.id.deleteView)
    ImageView mDeleteView;
    @Bind(R.id.deleteViewBackground)
    View mDeleteViewBackground;
    @Bind(R.id.pulsator)
    PulsatorLayout mHightlightView;

    private final String tag = ImageItemView.class.getSimpleName();

    /**
     * Shared with the list widget's pictureItems; it stays null until setPictureItem gets a
     * non-null item.
     */
    private PictureItem pictureItem;
    /**
     * Set from the start of a crop until onActivityResult runs, and also cleared when another slot
     * activates.
     */
    private boolean active = false;
    /**
     * Blocks a second picker from opening within 300 ms of the first.
     */
    private boolean showImagePicker = false;

    public boolean isShowImagePicker() {
        return showImagePicker;
    }

    public void setShowImagePicker(boolean showImagePicker) {
        this.showImagePicker = showImagePicker;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * Activating posts the slot position on the default bus the list widget listens on.
     */
    public void setActive(boolean active) {
        this.active = active;

        // Only activation posts an event. The list answers it with setActive(false) on the other
        // slots, which posts nothing, so no further events follow.
        if (active) {
            PickPictureEvent event = new PickPictureEvent();
            event.setNumber(position);
            EventBus.getDefault().post(event);
        }
    }

    /**
     * Each constructor calls this. resetView runs before any PictureItem is set, so at that point
     * it only resets the views. Tapping the delete background clears the slot.
     */
    private void initView() {
        inflate(getContext(), R.layout.image_item, this);
        ButterKnife.bind(this);

        resetView();

        mDeleteViewBackground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                resetView();
            }
        });
    }

    /**
     * Hides both delete controls and clears the item's uri. After that, validation and
     * applyPictureUrl treat the slot as empty.
     */
    private void resetView() {
        mDeleteView.setVisibility(View.GONE);
        mDeleteViewBackground.setVisibility(View.GONE);
        if (pictureItem != null) {
            pictureItem.setImageUri(null);
        }
        Glide.with(getContext())
                .load("")
                .into(mImageView);
    }

    /**
     * Zero-based slot index, posted in PickPictureEvent.
     */
    private int position;

    public void setPosition(int position) {
        // The expression is evaluated left to right: position 0 gives 0 + 1 = 1, then "1".
        mNumberImage.setText(position + 1 + "");
        this.position = position;
    }

    public ImageItemView(Context context) {
        super(context);
        initView();
    }

    public ImageItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ImageItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * A null item is ignored. A tap records in preferences that the picker has been opened, then
     * opens it. The pulsing highlight starts only while that flag has never been set.
     */
    public void setPictureItem(PictureItem item) {
        if (item != null) {
            pictureItem = item;
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefUtils.getInstance(getContext()).setChooseImageOpened();
                    openImagePicker();
                }
            });
            if (!PrefUtils.getInstance(getContext()).isChooseImageOpened()) {
                mHightlightView.start();
            }
        }
    }

    /**
     * The slot is activated first so the list routes the crop result back here. The cropped file
     * goes under the cache directory, and the item's width and height set the aspect ratio.
     */
    public void cropImage(String url) {
        setActive(true);
        String path = getContext().getCacheDir().getAbsolutePath();
        File croppedDir = new File(path + "/Ephoto360/CropImage");
        // mkdirs also creates any missing parent folders.
        if (!croppedDir.exists()) {
            croppedDir.mkdirs();
        }
        // The millisecond timestamp gives each crop its own file name.
        File croppedImageFile = new File(croppedDir, "crop_" + System.currentTimeMillis() + ".jpg");

        LogUtils.log(tag, "applyImage: " + url);

        UCrop.of(Uri.parse(url), Uri.fromFile(croppedImageFile))
                .withAspectRatio(pictureItem.getWidth(), pictureItem.getHeight())
                .start((Activity) getContext());
    }

    /**
     * Shows the image, stores the uri in the shared item, shows the delete controls and stops the
     * highlight.
     */
    public void applyImageUrl(String imageUrl) {
        LogUtils.log(tag, "applyImageUrl: " + imageUrl);
        Glide.with(getContext())
                .load(Uri.parse(imageUrl))
                .into(mImageView);
        pictureItem.setImageUri(Uri.parse(imageUrl));

        mDeleteView.setVisibility(View.VISIBLE);
        mHightlightView.stop();
        mDeleteViewBackground.setVisibility(View.VISIBLE);
    }

    private void openImagePicker() {
        // The flag is cleared 300 ms later, so taps inside that window are dropped.
        if (getContext() != null && !isShowImagePicker()) {
            setShowImagePicker(true);

            new Handler().postDelayed(new Runnable() {
                public void run() {
                    setShowImagePicker(false);
                }
            }, 300);

            TedBottomPicker tedBottomPicker = new TedBottomPicker.Builder(getContext())
                    .setOnImageSelectedListener(new TedBottomPicker.OnImageSelectedListener() {
                        @Override
                        public void onImageSelected(final Uri uri) {
                            LogUtils.log(tag, "url: " + uri.toString());
                            RecentPhotoEntity entity = new RecentPhotoEntity();
                            entity.setImageUrl(uri.toString());
                            PrefUtils.getInstance(getContext()).addRecentPhoto(entity);

                            NotificationRecentImageAdded notificationRecentImageAdded = new NotificationRecentImageAdded();
                            notificationRecentImageAdded.setEntity(entity);

                            EventBus.getDefault().post(notificationRecentImageAdded);

                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    setActive(true);
                                    String path = getContext().getCacheDir().getAbsolutePath();
                                    File croppedDir = new File(path + "/Ephoto360/CropImage");
                                    if (!croppedDir.exists()) {
                                        croppedDir.mkdirs();
                                    }
                                    File croppedImageFile = new File(croppedDir, "crop_" + System.currentTimeMillis() + ".jpg");

                                    UCrop.Options options = new UCrop.Options();
                                    options.setToolbarColor(getResources().getColor(R.color.colorPrimary));

                                    UCrop.of(uri, Uri.fromFile(croppedImageFile))
                                            .withOptions(options)
                                            .withAspectRatio(pictureItem.getWidth(), pictureItem.getHeight())
                                            .start((Activity) getContext());
                                }
                            }, 500);
                        }
                    }).create();
            // With any other Context no picker is shown, though the 300 ms block still applies.
            if (getContext() instanceof AppCompatActivity) {
                tedBottomPicker.show(((AppCompatActivity) getContext()).getSupportFragmentManager());
            }
        }
    }

    /**
     * The list calls this only for active slots. The slot is deactivated first. RESULT_OK shows
     * the cropped output, RESULT_ERROR shows a toast with the error message, and any other code
     * only deactivates.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        setActive(false);
        if (resultCode == Activity.RESULT_OK) {
            final Uri resultUri = UCrop.getOutput(data);
            applyImageUrl(resultUri.toString());
        } else if (resultCode == UCrop.RESULT_ERROR) {
            final Throwable cropError = UCrop.getError(data);
            Toast.makeText(getContext(), getContext().getString(R.string.something_wrong) + ", ex: " + cropError.getMessage(), Toast.LENGTH_SHORT).show();
        }

    }
}
