/*
 * Runs the free editor path. PhotoEditorChooserActivity lists the device's pictures in a grid, and
 * a tap starts the photo editor for a result. The editor's result starts the save screen for a
 * result, and after a save the grid shows the saved copy. A second test checks that an empty
 * gallery hides the spinner.
 */
package editor.free.pip_camera.vn.effect;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import editor.free.pip_camera.vn.effect.ui.activity.ImageSaveActivity;
import editor.free.pip_camera.vn.effect.ui.activity.PhotoEditorChooserActivity;
import landing.camera.picture_in_picture.R;
import ly.img.android.ui.activities.PhotoEditorActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The free editor: the device's pictures in a grid, the photo editor, then the save screen. */
@RunWith(RobolectricTestRunner.class)
public class FreeEditorTest {
    @Test
    public void pickedPictureIsEditedThenSavedAndTheGridShowsTheCopy() throws Exception {
        TestSupport.startServer();
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Four files get set modification times, and the grid must count two. shot.PNG counts
        // despite its upper-case extension. thumb.jpg is the newest but sits in a hidden
        // .thumbnails folder, and notes.txt is not an image.
        picture(new File(dcim, "Camera/IMG_1.jpg"), 1000);
        File newest = picture(new File(pictures, "Screens/shot.PNG"), 3000);
        picture(new File(pictures, "notes.txt"), 4000);
        picture(new File(dcim, ".thumbnails/thumb.jpg"), 5000);

        Activity chooser = Robolectric.buildActivity(PhotoEditorChooserActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView grid = chooser.findViewById(R.id.recyclerView);
        assertEquals(2, grid.getAdapter().getItemCount());

        // Child 0 is the newest counted picture, shot.PNG at time 3000, as the editor's
        // SOURCE_IMAGE_PATH confirms.
        tap(grid.getChildAt(0).findViewById(R.id.mMediaThumb));
        IntentForResult editor = shadowOf(chooser).getNextStartedActivityForResult();
        // The editor is started with request code 129; the save screen, below, is started with
        // 128.
        assertEquals(129, editor.requestCode);
        Activity edited = Robolectric.buildActivity(PhotoEditorActivity.class, editor.intent).create().get();
        Intent result = shadowOf(edited).getResultIntent();
        assertEquals(newest.getAbsolutePath(), result.getStringExtra("SOURCE_IMAGE_PATH"));
        shadowOf(chooser).receiveResult(editor.intent, shadowOf(edited).getResultCode(), result);

        IntentForResult save = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(128, save.requestCode);
        assertEquals(ImageSaveActivity.class.getName(), save.intent.getComponent().getClassName());
        assertEquals(result.getStringExtra("RESULT_IMAGE_PATH"), save.intent.getStringExtra("data"));
        // The save screen gets effect id "0" and the editor's result path under "data".
        assertEquals("0", save.intent.getStringExtra("effectId"));

        // saving there puts a copy in the gallery folder, which the grid shows on return
        Activity saver = Robolectric.buildActivity(ImageSaveActivity.class, save.intent).setup().get();
        saver.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();
        // The save screen's result code is handed back with no data. The chooser must then list
        // three pictures: the two earlier ones and the saved copy.
        shadowOf(chooser).receiveResult(save.intent, shadowOf(saver).getResultCode(), null);
        assertEquals(3, grid.getAdapter().getItemCount());
    }

    @Test
    public void anEmptyGalleryStopsTheSpinner() {
        // No pictures are written and no server is started, yet after idling the progress bar must
        // be GONE.
        Activity chooser = Robolectric.buildActivity(PhotoEditorChooserActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, chooser.findViewById(R.id.progressBar).getVisibility());
    }

    /**
     * Creates the parent folders, writes three bytes and sets the modification time in
     * milliseconds, which decides which picture is newest.
     */
    private static File picture(File file, long modified) throws Exception {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        file.setLastModified(modified);
        return file;
    }

    private static void tap(View view) {
        // Taps through dispatchTouchEvent instead of performClick: a down and then an up at the
        // same instant, at (1, 1) in the view's coordinates.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
