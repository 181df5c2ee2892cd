/*
 * Backs a horizontal list of EffectItem. Type 1, which is also used for null entries, shows an
 * EffectHorizontalItemView bound to the item. Type 3 shows a native ad widget that requests an ad
 * each time it is bound. createHorizontalHolder builds a view only for these two types, so the
 * items are expected to carry only types 1 or 3.
 */
package editor.free.pip_camera.vn.effect.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import editor.free.pip_camera.vn.effect.ui.model.entity.EffectItem;
import editor.free.pip_camera.vn.effect.ui.widget.AdFBNativeEffectHorizontalWidget;
import editor.free.pip_camera.vn.effect.ui.widget.EffectHorizontalItemView;

import java.util.ArrayList;

public class ListEffectHorizontalAdapter extends RecyclerView.Adapter {
    private final String tag = ListEffectHorizontalAdapter.class.getSimpleName();

    public class CategoryHolder extends RecyclerView.ViewHolder {
        private View view;

        public CategoryHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Any view type other than 1 or 3 leaves the holder null.
     */
    public CategoryHolder createHorizontalHolder(ViewGroup parent, int viewType) {
        CategoryHolder holder = null;
        if(viewType == 1) {
            EffectHorizontalItemView itemView = new EffectHorizontalItemView(parent.getContext());
            holder = new CategoryHolder(itemView);
        } else if(viewType == 3) {
            AdFBNativeEffectHorizontalWidget itemView = new AdFBNativeEffectHorizontalWidget(parent.getContext());
            holder = new CategoryHolder(itemView);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        EffectItem item = items.get(position);
        // Null entries are treated as effect rows, so bindItem receives null for them.
        if(item == null) {
            return 1;
        } else {
            return item.getType();
        }
    }

    private ArrayList<EffectItem> items;

    public ListEffectHorizontalAdapter(ArrayList<EffectItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Type 3 rows take no data from the item; the widget fetches its own ad.
     */
    public void bindHorizontalHolder(CategoryHolder holder, int position) {
        if(getItemViewType(position) == 1) {
            EffectItem item = items.get(position);
            ((EffectHorizontalItemView)holder.getView()).bindItem(item);
        } else if(getItemViewType(position) == 3) {
            ((AdFBNativeEffectHorizontalWidget)holder.getView()).loadAd();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHorizontalHolder((CategoryHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHorizontalHolder(parent, viewType);
    }
}
