/*
 * Renders a list of CategoryItem, where each item's getType value chooses the row. Type 2 gives a
 * carded native ad widget whose ad load starts when the view is created. Type 1 gives a category
 * ad widget. Any other value gives a CategoryItemView bound to the item. The constructor keeps the
 * caller's list reference rather than a copy, so later edits by the caller appear after a notify
 * call. findTypeTwoIndex and hasAdItem let callers ask where and whether ads appear.
 */
package editor.free.pip_camera.vn.effect.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import editor.free.pip_camera.vn.effect.ui.model.entity.CategoryAdItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.CategoryItem;
import editor.free.pip_camera.vn.effect.ui.widget.AdFBNativeCategoryWidget;
import editor.free.pip_camera.vn.effect.ui.widget.AdFBNativeItemWithCardWidget;
import editor.free.pip_camera.vn.effect.ui.widget.CategoryItemView;

import java.util.ArrayList;

public class ListCategoryAdapter extends RecyclerView.Adapter {
    private final String tag = ListCategoryAdapter.class.getSimpleName();

    /**
     * Returns the index of the first item whose type is 2, or 100000 when there is none, so that
     * "none" compares after any position below that. Example: types [0, 0, 2, 0] return 2.
     */
    public int findTypeTwoIndex () {
        int count = items.size();
        for (int i = 0; i < count; i++) {
            CategoryItem item  = items.get(i);
            if (item.getType() == 2) {
                return i;
            }
        }
        return 100000;
    }
    /**
     * Tests the item's class, CategoryAdItem, not its type value, so the answer can differ from
     * what getItemViewType uses to pick ad views.
     */
    public boolean hasAdItem() {
        for(CategoryItem item :  items) {
            if(item instanceof CategoryAdItem) {
                return true;
            }
        }

        return false;
    }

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

    public CategoryHolder createCategoryHolder(ViewGroup parent, int viewType) {
        CategoryHolder holder = null;
        if(viewType == 2) {
            AdFBNativeItemWithCardWidget itemView = new AdFBNativeItemWithCardWidget(parent.getContext());
            // The ad is requested once, when the holder is created, not on bind. A recycled type-2
            // holder therefore keeps the ad it first loaded.
            itemView.loadAd();
            holder = new CategoryHolder(itemView);
        } else if(viewType == 1) {
            AdFBNativeCategoryWidget itemView = new AdFBNativeCategoryWidget(parent.getContext());
            holder = new CategoryHolder(itemView);
        }  else {
            CategoryItemView itemView = new CategoryItemView(parent.getContext());
            holder = new CategoryHolder(itemView);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        CategoryItem item = items.get(position);
        // A null entry maps to type 0. It gets a CategoryItemView, and bindCategory is then called
        // with null.
        if(item == null) {
            return 0;
        } else {
            return item.getType();
        }
    }

    private ArrayList<CategoryItem> items;

    public ListCategoryAdapter(ArrayList<CategoryItem> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void bindCategoryHolder(CategoryHolder holder, int position) {
        int type = getItemViewType(position);
        // ad views (types 2 and 1) need no binding
        if(type != 2 && type != 1) {
            CategoryItem item = items.get(position);
            ((CategoryItemView)holder.getView()).bindCategory(item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindCategoryHolder((CategoryHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createCategoryHolder(parent, viewType);
    }
}
