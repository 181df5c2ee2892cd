/*
 * Hosts the ImageUploadingProcessing fragment for one EffectDetail, which is passed as the
 * Parcelable extra "data" and read in onInitialize. The window is stretched to full screen, and
 * the fragment is pushed on first creation. Activity results are forwarded to that fragment.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.WindowManager;

import editor.free.pip_camera.vn.effect.ui.fragment.ImageUploadingProcessing;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectDetail;

import landing.camera.picture_in_picture.R;

public class ImageUploadingProcessingActivity extends BaseActivity {
    /**
     * The slide transition is applied only when the context is an Activity, since only an Activity
     * can override its pending transition.
     */
    public static void launch(Context context, EffectDetail effectDetail) {
        Intent intent = new Intent(context, ImageUploadingProcessingActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", effectDetail);
        context.startActivity(intent);
        if (context instanceof Activity) {
            ((Activity) context).overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
        }
    }

    private EffectDetail effectDetail;

    @Override
    protected void onInitialize() {
        super.onInitialize();
        Intent intent = getIntent();
        if (intent != null) {
            effectDetail = intent.getParcelableExtra("data");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_uploading_activity;
    }

    @Override
    protected int getContainerId() {
        return R.id.contentFrame;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sets the window to fill the screen in both width and height.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // The fragment is pushed only when the stack has nothing on top, so an existing entry is
        // kept.
        if (fragmentStack.peek() == null) {
            fragmentStack.push(ImageUploadingProcessing.newInstance(effectDetail));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result reaches the fragment only when the container holds an ImageUploadingProcessing;
        // otherwise this method does nothing with it.
        Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
        if (fragment instanceof ImageUploadingProcessing) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}
