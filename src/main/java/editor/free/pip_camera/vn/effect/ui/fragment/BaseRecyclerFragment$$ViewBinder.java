/*
 * Binds the recyclerView id in the inflated layout to mRecyclerView of a BaseRecyclerFragment and
 * nulls it on unbind; findRequiredView throws when the id is missing, naming the field in its
 * message.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import butterknife.ButterKnife;

import landing.camera.picture_in_picture.R;

public class BaseRecyclerFragment$$ViewBinder<T extends BaseRecyclerFragment>
        implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    }

    public void unbind(T target) {
        target.mRecyclerView = null;
    }
}
