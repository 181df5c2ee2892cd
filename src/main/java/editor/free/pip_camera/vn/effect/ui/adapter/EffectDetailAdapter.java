/*
 * Lays out an effect's detail screen as a short RecyclerView of fixed slots, choosing each slot's
 * widget from two flags rather than from a data list. The constructor sets the flags from the
 * recent photos stored in PrefUtils and from the effect's picture inputs. getItemCount and
 * getItemViewType read these flags to decide how many rows there are and what each row holds.
 * clearRecentPhotos and refreshRecentPhotos change the recent-photo flag and redraw the list. Only
 * the first row, the image list, is given the effect detail when bound; the other widgets are
 * built from the context alone.
 */
package editor.free.pip_camera.vn.effect.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import editor.free.pip_camera.vn.effect.ui.model.entity.EffectDetail;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectInfo;
import editor.free.pip_camera.vn.effect.ui.model.entity.PictureItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.RecentPhotoEntity;
import editor.free.pip_camera.vn.effect.ui.widget.ADWidget;
import editor.free.pip_camera.vn.effect.ui.widget.AdFBNativeSmallItemWidget;
import editor.free.pip_camera.vn.effect.ui.widget.ImageHorizontalListWidget;
import editor.free.pip_camera.vn.effect.ui.widget.RecentUsedPhotoItemView;
import editor.free.pip_camera.vn.effect.ui.widget.SampleImageLayout;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import java.util.ArrayList;

public class EffectDetailAdapter extends RecyclerView.Adapter {

    private final String tag = EffectDetailAdapter.class.getSimpleName();
    private EffectDetail effectDetail;
    /**
     * True when the stored recent-photo list is non-null and non-empty; it picks between the
     * recent-photo row (type 2) and the sample-image row (type 3) at position 1.
     */
    private boolean hasRecentPhotos = false;
    /**
     * True only when the effect detail, its effect info and its picture-input array are all
     * non-null and the array has at least one entry; otherwise the list shrinks to two rows, and
     * position 1 becomes an ad.
     */
    private boolean hasPictureInput;
    private Context context;

    public EffectDetailAdapter(Context context, EffectDetail effectDetail){
        this.effectDetail = effectDetail;
        this.context = context;

        ArrayList<RecentPhotoEntity> recentPhotoEntities = PrefUtils.getInstance(context).getRecentPhotos();
        if(recentPhotoEntities == null || recentPhotoEntities.size() == 0){
            hasRecentPhotos = false;

        }else {
            hasRecentPhotos = true;
        }

        if(this.effectDetail != null){
            EffectInfo effectInfo = effectDetail.getEffect_info();

            if(effectInfo != null){
                PictureItem[] pictureInputs = effectInfo.getPicture_input();
                if(pictureInputs == null || pictureInputs.length == 0){
                    this.hasPictureInput = false;
                }else this.hasPictureInput = true;

            }else this.hasPictureInput = false;
        }else this.hasPictureInput = false;
    }

    /**
     * Turns the recent-photo row off without touching the stored photos, so a later
     * refreshRecentPhotos turns it back on if preferences still hold photos.
     */
    public void clearRecentPhotos(){
        hasRecentPhotos = false;
        notifyDataSetChanged();
    }

    /**
     * Rereads preferences and calls notifyDataSetChanged only when the flag actually flips, so
     * repeated calls with unchanged storage cause no rebind.
     */
    public void refreshRecentPhotos(){
        ArrayList<RecentPhotoEntity> recentPhotoEntities = PrefUtils.getInstance(context).getRecentPhotos();
        boolean currentState = (recentPhotoEntities != null && recentPhotoEntities.size() != 0);
        if(currentState != hasRecentPhotos) {
            hasRecentPhotos = currentState;
            notifyDataSetChanged();
        }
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

    /**
     * View types 1 to 5 each map to one widget, and any other value leaves the holder null.
     * getItemViewType here yields only 1 to 4 for the positions this adapter counts.
     */
    public CategoryHolder createCategoryHolder(ViewGroup parent, int viewType) {
        CategoryHolder holder = null;
        if (viewType == 1) {
            ImageHorizontalListWidget itemView = new ImageHorizontalListWidget(parent.getContext());
            holder = new CategoryHolder(itemView);
        } else if (viewType == 2) {
            RecentUsedPhotoItemView itemView = new RecentUsedPhotoItemView(parent.getContext());
            holder = new CategoryHolder(itemView);
        } else if (viewType == 3) {
            SampleImageLayout itemView = new SampleImageLayout(parent.getContext());
            holder = new CategoryHolder(itemView);
        } else if (viewType == 4) {
            ADWidget itemView = new ADWidget(parent.getContext());
            holder = new CategoryHolder(itemView);
        } else if(viewType == 5){
            AdFBNativeSmallItemWidget itemView = new AdFBNativeSmallItemWidget(parent.getContext());
            holder = new CategoryHolder(itemView);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int type = super.getItemViewType(position);

        if (position == 0) {
            return 1;
        } else if (position == 1) {
            // Worked rows: with no picture input the count is 2, giving types [1, 4]. With picture
            // input and recent photos the types are [1, 2, 4]. With picture input and no recent
            // photos they are [1, 3, 4].
            if(!hasPictureInput){
                return 4;
            }
            if(hasRecentPhotos){
                return 2;
            }else return 3;
        } else if (position == 2){
            if(!hasRecentPhotos){
                return 4;
            }else {
                return 4;
            }
        } else if(position == 3){
            return 4;
        }

        return type;
    }

    @Override
    public int getItemCount() {
        // Three rows are the image list, the photo row and the ad. Without picture input the photo
        // row is dropped, leaving two.
        int count = 3;
        if(!hasPictureInput){
            return 2;
        }
        return  count;
    }

    /**
     * Only the type-1 image list receives data. The recent-photo, sample and ad widgets get no
     * per-position binding, so they must fill themselves.
     */
    public void bindCategoryHolder(CategoryHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ((ImageHorizontalListWidget)holder.getView()).bindEffect(effectDetail);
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
