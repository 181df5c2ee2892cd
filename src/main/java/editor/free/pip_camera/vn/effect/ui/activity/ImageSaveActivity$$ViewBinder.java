/*
 * Binds ImageSaveActivity's views and click handlers. bind looks up each id in the source, stores
 * the view in the activity's matching field, and attaches a debouncing listener that forwards taps
 * to the activity method for that id. unbind clears the stored fields again. Because
 * findRequiredView throws when an id is missing, every id used here must exist in the layout that
 * is passed to bind.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import landing.camera.picture_in_picture.R;

public class ImageSaveActivity$$ViewBinder<T extends ImageSaveActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // castView checks the found view against the field's type, so a layout entry of a
        // different type fails here with the field description in the error message.
        view = finder.castView(finder.findRequiredView(source, R.id.imageView, "field 'mImageView'"), R.id.imageView, "field 'mImageView'");
        target.mImageView = (ImageView) view;
        view = finder.findRequiredView(source, R.id.save, "field 'mSave' and method 'onSave'");
        target.mSave = view;
        // ButterKnife's debouncing listener ignores taps that arrive before the previous one has
        // been handled, so quick repeated taps on save run onSave once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSave(v);
            }
        });
        view = finder.findRequiredView(source, R.id.share, "field 'mShare' and method 'onClickShare'");
        target.mShare = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickShare(v);
            }
        });
        view = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = (RecyclerView) view;
        view = finder.findRequiredView(source, R.id.backgroundTransparent, "field 'mBackgroundTransparent' and method 'onBackgroundClicked'");
        target.mBackgroundTransparent = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackgroundClicked();
            }
        });
        view = finder.findRequiredView(source, R.id.rateView, "field 'mRateView'");
        target.mRateView = view;
        // The yes and no buttons are looked up only to attach listeners. No field keeps them, so
        // unbind has nothing to clear for them.
        view = finder.findRequiredView(source, R.id.yes, "method 'onYesRate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onYesRate();
            }
        });
        view = finder.findRequiredView(source, R.id.no, "method 'onNoRate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onNoRate();
            }
        });
    }

    /**
     * Only the six stored fields are nulled; the listeners stay attached to the views.
     */
    public void unbind(T target) {
        target.mImageView = null;
        target.mSave = null;
        target.mShare = null;
        target.mRecyclerView = null;
        target.mBackgroundTransparent = null;
        target.mRateView = null;
    }
}
