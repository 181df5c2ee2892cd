package editor.free.pip_camera.vn.effect.ui.widget;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import editor.free.pip_camera.vn.effect.ui.model.event.NotificationWhenSampleImageClicked;
import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * Horizontal strip of the bundled sample photos that BaseActivity.loadDefaultPhotos saved, shown
 * when there are no recent photos. A tap posts the photo's URL on the default EventBus.
 */
public class SampleImageLayout extends FrameLayout {
    private LinearLayout mRootView;

    public SampleImageLayout(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // The padding is 8 dp on every side, for example 16 px at density 2.0.
        int padding = AndroidUtils.dpToPx(getContext(), 8.0);
        setPadding(padding, padding, padding, padding);
        HorizontalScrollView scrollView = new HorizontalScrollView(getContext());
        scrollView.setHorizontalScrollBarEnabled(false);
        mRootView = new LinearLayout(getContext());
        mRootView.setOrientation(LinearLayout.HORIZONTAL);
        scrollView.addView(mRootView);
        // The strip fills the width and wraps the thumbnail height, so it scrolls only when the
        // thumbnails are wider than the view.
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // Same order as loadDefaultPhotos; a sample not saved yet has an empty path and is skipped.
        PrefUtils prefs = PrefUtils.getInstance(getContext());
        addSample(prefs.getPathMenFace());
        addSample(prefs.getPathWomenFace());
        addSample(prefs.getPathWomenFace2());
        addSample(prefs.getPathMenBack());
        addSample(prefs.getPathBabyFace());
    }

    /**
     * Adds an 84×84 dp thumbnail with a 4 dp right margin, only when the sample file exists.
     */
    private void addSample(final String url) {
        // A null value is skipped here as well, not only an empty string.
        if (url == null || url.equals("")) {
            return;
        }
        // The saved value is a URI string, and its path is the file on disk. A URI that has no
        // path is skipped.
        String path = Uri.parse(url).getPath();
        if (path == null || !new File(path).exists()) {
            return;
        }
        ImageView image = new ImageView(getContext());
        int size = AndroidUtils.dpToPx(getContext(), 84.0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
        params.setMargins(0, 0, AndroidUtils.dpToPx(getContext(), 4.0), 0);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide loads the full URI string rather than the extracted path, and the same string is
        // what the click event carries.
        Glide.with(getContext()).load(url).into(image);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                NotificationWhenSampleImageClicked event = new NotificationWhenSampleImageClicked();
                // The listener captures url, so each thumbnail posts its own photo and not the
                // last one added.
                event.setImageUrl(url);
                EventBus.getDefault().post(event);
            }
        });
        mRootView.addView(image, params);
    }
}
