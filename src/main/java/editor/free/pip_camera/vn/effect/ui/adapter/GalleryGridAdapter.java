/*
 * Shows a grid of File items, held in the base adapter's items list, with each file drawn by a
 * MediaItemView. The adapter registers itself as each view's listener and passes the picked file
 * on to a GalleryGridAdapterListener. It holds that listener only through a WeakReference.
 * setListener has to be called before any file can be selected, because onFileSelected reads the
 * reference without a null check.
 */
package editor.free.pip_camera.vn.effect.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import editor.free.pip_camera.vn.effect.commons.adapters.RecyclerViewAdapterBase;
import editor.free.pip_camera.vn.effect.commons.adapters.ViewWrapper;
import editor.free.pip_camera.vn.effect.ui.widget.MediaItemView;
import editor.free.pip_camera.vn.effect.ui.widget.MediaItemViewListener;

import java.io.File;
import java.lang.ref.WeakReference;

public class GalleryGridAdapter extends RecyclerViewAdapterBase<File, MediaItemView> implements MediaItemViewListener {

    private final Context context;
    /**
     * The weak reference does not keep the listener reachable. Once the listener is collected,
     * get() returns null.
     */
    private WeakReference<GalleryGridAdapterListener> listenerRef;

    public GalleryGridAdapter(Context context) {
        this.context = context;
    }

    public void setListener(GalleryGridAdapterListener listener) {
        listenerRef = new WeakReference<>(listener);
    }

    protected MediaItemView createMediaItemView(ViewGroup parent, int viewType) {
        return new MediaItemView(context);
    }

    public void bindMediaItem(ViewWrapper<MediaItemView> viewWrapper, int position) {
        MediaItemView itemView = viewWrapper.getView();
        // The listener is set again on every bind because RecyclerView reuses views across
        // positions.
        itemView.setListener(this);
        itemView.displayFile(items.get(position));
    }

    @Override
    protected MediaItemView createView(ViewGroup parent, int viewType) {
       return  createMediaItemView(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMediaItem((ViewWrapper<MediaItemView>) holder, position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public void onFileSelected(File file) {
        listenerRef.get().onFileChosen(file);
    }
}
