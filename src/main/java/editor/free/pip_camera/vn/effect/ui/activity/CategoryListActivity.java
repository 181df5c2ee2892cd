/*
 * Hosts the category list: BaseActivity sets up list_category_layout and a fragment stack on
 * content_frame, and onCreate pushes a ListCategoryFragment when the stack is empty.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.os.Bundle;

import editor.free.pip_camera.vn.effect.ui.fragment.ListCategoryFragment;

import landing.camera.picture_in_picture.R;

public class CategoryListActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.list_category_layout;
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The check keeps a second list from being pushed when the stack already has a fragment on
        // top.
        if (fragmentStack.peek() == null) {
            fragmentStack.push(ListCategoryFragment.newInstance());
        }
    }

}
