/*
 * Hosts GalleryPhotoFragment and chains results. A RESULT_OK for request 129 carries the cropped
 * image path under "RESULT_IMAGE_PATH", which opens ImageSaveActivity for request 128. When that
 * activity returns RESULT_OK, meaning an image was saved or shared, the gallery fragment is
 * refreshed.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import editor.free.pip_camera.vn.effect.ui.fragment.GalleryPhotoFragment;

import landing.camera.picture_in_picture.R;

public class PhotoEditorChooserActivity extends BaseActivity {
    @Override
    protected int getLayoutId() {
        return R.layout.photo_editor_chooser_view;
    }

    @Override
    protected int getContainerId() {
        return R.id.content_frame;
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, PhotoEditorChooserActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (fragmentStack.peek() == null) {
            fragmentStack.push(new GalleryPhotoFragment());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 129) {
            if (resultCode == RESULT_OK) {
                String croppedImagePath = data.getStringExtra("RESULT_IMAGE_PATH");
                String originalImagePath = data.getStringExtra("SOURCE_IMAGE_PATH");
                // Forwards the cropped image path with effect id "0". The same request code 128 is
                // checked below when ImageSaveActivity returns.
                ImageSaveActivity.startForResult(this, 128, croppedImagePath, "0");
            }
        } else if (requestCode == 128) {
            if (resultCode == RESULT_OK) {
                // The refresh runs only when the container still holds a GalleryPhotoFragment.
                Fragment fragment = getSupportFragmentManager().findFragmentById(getContainerId());
                if (fragment != null && fragment instanceof GalleryPhotoFragment) {
                    ((GalleryPhotoFragment) fragment).refresh();
                }
            }
        }
    }
}
