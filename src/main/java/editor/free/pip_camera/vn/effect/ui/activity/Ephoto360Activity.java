/*
 * Shows a static about screen whose three buttons open the about, privacy policy and feedback
 * screens. start launches it and, when called from an Activity, sets a slide-in transition.
 * getContainerId returns 0, and this class pushes no fragment.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import butterknife.OnClick;

import landing.camera.picture_in_picture.R;

public class Ephoto360Activity extends BaseActivity {
    public static void start(Context context) {
        Intent starter = new Intent(context, Ephoto360Activity.class);
        // The transition follows startActivity, as in EffectListActivity.
        context.startActivity(starter);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_right,
                    R.anim.activity_hide);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.about_ephoto;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @OnClick
    public void aboutActivity() {
        AboutActivity.launch(this);
    }

    @OnClick
    public void privacy() {
        PrivacyPolicyActivity.launch(this);
    }

    @OnClick
    public void feedBack() {
        FeedbackActivity.start(this);
    }

}
