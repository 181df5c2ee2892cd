/*
 * Renders a list of EffectItem, with the row view chosen by each item's type. Type 0 gives a
 * native ad without a card, type 2 gives a native effect ad widget, and any other type gives an
 * EffectItemView bound to the item. Both ad widgets request an ad on every bind. disableAds only
 * changes what hasAdItem reports; rows are still built from item types. addItems appends to the
 * shared list and redraws everything. countAdItems tells how many type-0 ad items lie at or before
 * a position.
 */
package editor.free.pip_camera.vn.effect.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import editor.free.pip_camera.vn.effect.ui.model.entity.EffectAdItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectItem;
import editor.free.pip_camera.vn.effect.ui.widget.AdFBNativeEffectItemWidget;
import editor.free.pip_camera.vn.effect.ui.widget.AdFBNativeItemWithoutCardWidget;
import editor.free.pip_camera.vn.effect.ui.widget.EffectItemView;

import java.util.ArrayList;

public class ListEffectAdapter extends RecyclerView.Adapter {
    private final String tag = ListEffectAdapter.class.getSimpleName();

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

    public void disableAds() {
        adsDisabled = true;
    }

    /**
     * Returns false whenever ads are disabled. Otherwise it returns true if any entry is an
     * EffectAdItem, whatever that entry's type.
     */
    public boolean hasAdItem() {
        if(!adsDisabled) {
            for (EffectItem item : items) {
                if (item instanceof EffectAdItem) {
                    return true;
                }
            }
        }

        return false;
    }

    public CategoryHolder createEffectHolder(ViewGroup parent, int viewType) {
        CategoryHolder holder = null;
        if(viewType == 0) {
            AdFBNativeItemWithoutCardWidget itemView = new AdFBNativeItemWithoutCardWidget(parent.getContext());
            holder = new CategoryHolder(itemView);
        } else if(viewType == 2) {
            AdFBNativeEffectItemWidget itemView = new AdFBNativeEffectItemWidget(parent.getContext());
            holder = new CategoryHolder(itemView);
        } else {
            EffectItemView itemView = new EffectItemView(parent.getContext());
            holder = new CategoryHolder(itemView);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        EffectItem item = items.get(position);
        if(item == null) {
            // A null entry maps to type 1. It gets an EffectItemView, and bindItem is then called
            // with null.
            return 1;
        } else {
            return item.getType();
        }
    }

    private ArrayList<EffectItem> items;

    public ListEffectAdapter(ArrayList<EffectItem> items) {
        this.items = items;
    }

    /**
     * Any exception from addAll is ignored, and notifyDataSetChanged is then skipped. For example,
     * a null newItems makes ArrayList.addAll throw before anything is added, so both the list and
     * the display stay as they were.
     */
    public void addItems(ArrayList<EffectItem> newItems) {
        try {
            items.addAll(newItems);
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindEffectHolder(CategoryHolder holder, int position) {
        int type = getItemViewType(position);
        // The ad load runs on every bind, so a row scrolled away and back requests its ad again.
        if(type == 0) {
            ((AdFBNativeItemWithoutCardWidget) holder.getView()).loadAd();
        } else if(type == 2) {
            ((AdFBNativeEffectItemWidget) holder.getView()).loadAd();
        } else {
            // Rows with a type other than 0 or 2 get an EffectItemView, as in createEffectHolder.
            EffectItem item = items.get(position);
            ((EffectItemView)holder.getView()).bindItem(item);
        }
    }

    /**
     * Counts entries from 0 up to and including currentPosition that are both EffectAdItem and
     * type 0; type-2 ads are not counted. currentPosition must be below the item count. Example:
     * [effect, ad type 0, effect, ad type 0] with position 2 gives 1, and with position 3 gives 2.
     */
    public int countAdItems(int currentPosition) {
        int countAdItems = 0;
        for(int i = 0; i <= currentPosition; i++) {
            EffectItem item = items.get(i);
            if(item instanceof EffectAdItem && item.getType() == 0) {
                countAdItems++;
            }
        }

        return countAdItems;
    }

    private boolean adsDisabled = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindEffectHolder((CategoryHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createEffectHolder(parent, viewType);
    }
}
