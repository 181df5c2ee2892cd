/*
 * Shows a square thumbnail tile for a file. displayFile keeps the file, attaches the rebound
 * module to the thumbnail and loads the image center-cropped with Glide. When the module reports a
 * release, the tile passes the stored file to its listener.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import editor.free.pip_camera.vn.effect.commons.modules.ReboundModule;
import editor.free.pip_camera.vn.effect.commons.modules.ReboundModuleDelegate;

import java.io.File;
import java.lang.ref.WeakReference;

import landing.camera.picture_in_picture.R;

public class MediaItemView extends RelativeLayout implements ReboundModuleDelegate {
    private File file;
    private ReboundModule reboundModule = ReboundModule.create(this);
    /**
     * Only a weak reference is kept, so the listener object must be held elsewhere.
     */
    private WeakReference<MediaItemViewListener> listener;

    @Bind(R.id.mMediaThumb)
    ImageView mMediaThumb;

    public MediaItemView(Context context) {
        super(context);
        ButterKnife.bind(this, inflate(context, R.layout.media_item_view, this));
    }

    public void setListener(MediaItemViewListener listener) {
        // Must be called before any release is reported, because onRelease reads this field
        // without a check.
        this.listener = new WeakReference<>(listener);
    }

    public void displayFile(File file) {
        this.file = file;
        reboundModule.attachToView(mMediaThumb);
        Glide.with(getContext())
                .load(Uri.fromFile(file))
                .centerCrop()
                .into(mMediaThumb);
    }

    // Square item: height follows the width spec.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    @Override
    public void onRelease() {
        // Reports the file from the most recent displayFile call.
        listener.get().onFileSelected(file);
    }
}
