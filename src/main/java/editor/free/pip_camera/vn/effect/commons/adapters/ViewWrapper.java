/*
 * RecyclerView holder that keeps the created view typed as V, so adapters get it back without
 * casting.
 */
package editor.free.pip_camera.vn.effect.commons.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewWrapper<V extends View> extends RecyclerView.ViewHolder {
    private final V view;

    ViewWrapper(V view) {
        super(view);
        this.view = view;
    }

    public V getView() {
        return view;
    }
}
