/*
 * Connects ListFavoriteFragment's empty-state view: bind runs the base binding, then requires the
 * view with id noData and stores it in mNoData; unbind clears the base fields and then mNoData.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class ListFavoriteFragment$$ViewBinder<T extends ListFavoriteFragment> extends BaseRecyclerFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object obj) {
        super.bind(finder, t, obj);
        t.mNoData = finder.findRequiredView(obj, R.id.noData, "field 'mNoData'");
    }

    @Override
    public void unbind(T t) {
        super.unbind(t);
        t.mNoData = null;
    }
}
