/*
 * Builds a navigation menu with six fixed rows at positions 0 to 5, followed by one MenuItemView
 * for each CategoryItem. getItemViewType maps positions to row kinds. getItemCount adds the six
 * fixed rows to the category count, and bindMenuHolder subtracts six to reach the matching
 * category. Only category rows are bound. The fixed rows are created from the context or inflated
 * from a layout and show fixed content.
 */
package editor.free.pip_camera.vn.effect.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import editor.free.pip_camera.vn.effect.ui.model.entity.CategoryItem;
import editor.free.pip_camera.vn.effect.ui.widget.EphotoMenuHeader;
import editor.free.pip_camera.vn.effect.ui.widget.MenuAboutEditorItemView;
import editor.free.pip_camera.vn.effect.ui.widget.MenuHomeItemView;
import editor.free.pip_camera.vn.effect.ui.widget.MenuItemView;
import editor.free.pip_camera.vn.effect.ui.widget.MenuMoreAppItemView;
import editor.free.pip_camera.vn.effect.ui.widget.MenuToolEditorItemView;

import java.util.ArrayList;

import landing.camera.picture_in_picture.R;

public class ListMenuIAdapter extends RecyclerView.Adapter {

    public class MenuHolder extends RecyclerView.ViewHolder {
        private View view;

        public MenuHolder(View itemView) {
            super(itemView);
            view = itemView;
        }

        public View getView() {
            return view;
        }
    }

    /**
     * Types 3 and any unlisted value fall through to MenuItemView, which is the category row.
     */
    public MenuHolder createMenuHolder(ViewGroup parent, int viewType) {
        MenuHolder holder = null;

        if(viewType == 1) { //home
            MenuHomeItemView itemView = new MenuHomeItemView(parent.getContext());
            holder = new MenuHolder(itemView);
        } else if(viewType == 5) {
            MenuToolEditorItemView itemView = new MenuToolEditorItemView(parent.getContext());
            holder = new MenuHolder(itemView);
        } else if(viewType == 6) {
            MenuAboutEditorItemView itemView = new MenuAboutEditorItemView(parent.getContext());
            holder = new MenuHolder(itemView);
        } else if(viewType == 8) {
            MenuMoreAppItemView itemView = new MenuMoreAppItemView(parent.getContext());
            holder = new MenuHolder(itemView);
        } else if(viewType == 2) { //categories header
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            // attachToRoot is false because RecyclerView attaches item views itself. Passing the
            // parent still applies its layout params.
            View itemView = inflater.inflate(R.layout.menu_categories_header, parent, false);
            holder = new MenuHolder(itemView);
        } else if(viewType == 4) { //ephoto header
            EphotoMenuHeader itemView = new EphotoMenuHeader(parent.getContext());
            holder = new MenuHolder(itemView);
        } else {
            MenuItemView itemView = new MenuItemView(parent.getContext());
            holder = new MenuHolder(itemView);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 6 and above are category rows (type 3). Adding or removing a fixed row means
        // changing these checks, the +6 in getItemCount and the -6 in bindMenuHolder together.
        if(position == 0) {
            return 4; //ephoto
        } else if(position == 1) {
            return 1; //home
        } else if(position == 2) {
            return 5; //tool editor
        } else if(position == 3) {
            return 6; //about
        } else if(position == 5) {
            return 2; //categories header
        } else if(position == 4) {
            return 8; //more app
        }

        return 3;
    }

    private ArrayList<CategoryItem> items;

    public ListMenuIAdapter(ArrayList<CategoryItem> items) {
        this.items = items;
        // A null list is replaced by an empty one, so the menu then shows only the six fixed rows.
        if(this.items == null) {
            this.items = new ArrayList<>();
        }
    }

    @Override
    public int getItemCount() {
        return items.size() + 6;
    }

    public void bindMenuHolder(MenuHolder holder, int position) {
        if(getItemViewType(position) == 3) {
            // Position 6 maps to items[0], and position 9 maps to items[3].
            CategoryItem item = items.get(position - 6);
            ((MenuItemView)holder.getView()).bindItem(item);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindMenuHolder((MenuHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createMenuHolder(parent, viewType);
    }
}
