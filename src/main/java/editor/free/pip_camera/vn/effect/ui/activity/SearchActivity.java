/*
 * Hosts SearchFragment in the content_frame of a plain frame layout. It is launched with CLEAR_TOP
 * and SINGLE_TOP and slides in from the left.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import editor.free.pip_camera.vn.effect.ui.fragment.SearchFragment;

import landing.camera.picture_in_picture.R;

public class SearchActivity extends BaseActivity {
    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frame_activity;
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is pushed only when the stack has nothing on top, so an existing entry is
        // kept.
        if (fragmentStack.peek() == null) {
            fragmentStack.push(new SearchFragment());
        }
    }
}
