package editor.free.pip_camera.vn.effect.commons.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The base RecyclerView.Adapter class.
 * <p/>
 * You must implement the common Adapter methods.
 * You must implement {@link #createView(ViewGroup, int)} to render views.
 * <p/>
 */
public abstract class RecyclerViewAdapterBase<T, V extends View> extends RecyclerView.Adapter {
    /**
     * Starts out empty, so getItemCount() is 0 before setItems is called.
     */
    protected List<T> items = new ArrayList<T>();

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createViewWrapper(parent, viewType);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Final, so every view holder wraps exactly the view returned by createView.
     */
    public final ViewWrapper<V> createViewWrapper(ViewGroup parent, int viewType) {
        return new ViewWrapper<>(createView(parent, viewType));
    }

    protected abstract V createView(ViewGroup parent, int viewType);

    /**
     * A null list is ignored and the current items are kept. A non-null list is kept by reference,
     * not copied, so changing it later also changes what the adapter shows.
     */
    public void setItems(List<T> items) {
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }
}
