/*
 * Runs ImageUploadingProcessingActivity on effects built in code, with JPEG pictures written to
 * app files. The screen uploads each picture to the server, which composes a result; it then
 * starts the photo editor for a result and, once editing is done, the save screen. Tests count
 * files in the server's uploads and results folders to prove what was sent. They also swap the
 * base URL to a MockWebServer that refuses uploads, and cover a failed creation, a missing picture
 * and a cancelled editor. startUpload stores the controller in a field so a test can pause and
 * resume the screen.
 */
package editor.free.pip_camera.vn.effect;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import editor.free.pip_camera.vn.effect.ui.activity.ImageSaveActivity;
import editor.free.pip_camera.vn.effect.ui.activity.ImageUploadingProcessingActivity;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectDetail;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectInfo;
import editor.free.pip_camera.vn.effect.ui.model.entity.PictureItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.TextInputItem;
import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import landing.camera.picture_in_picture.R;
import ly.img.android.ui.activities.PhotoEditorActivity;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Upload of an effect's pictures, composition on the server, the photo editor and the save screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EffectUploadFlowTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<ImageUploadingProcessingActivity> controller;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        ShadowStatFs.registerStats(app.getCacheDir(), 100000, 100000, 100000); // room for the result
    }

    @Test
    public void uploadsComposesEditsAndOpensSaveScreen() throws Exception {
        // Counts are taken before the run so the checks below see only this test's files; the
        // "r505-" prefix picks the results for effect 505.
        int uploads = serverFiles("uploads", "u"), results = serverFiles("results", "r505-");
        Activity upload = startUpload(effect("505", picture("a.jpg", Color.RED), picture("b.jpg", Color.BLUE)));
        IntentForResult editor = awaitEditor(upload);
        // The editor is started for a result with request code 11112; two pictures mean two new
        // upload files and one composed result.
        assertEquals(11112, editor.requestCode);
        assertEquals(uploads + 2, serverFiles("uploads", "u"));
        assertEquals(results + 1, serverFiles("results", "r505-"));

        // Creating PhotoEditorActivity with the screen's intent is enough for it to set a result,
        // which is handed back to the upload screen as the system would hand it.
        Activity edited = Robolectric.buildActivity(PhotoEditorActivity.class, editor.intent).create().get();
        Intent result = shadowOf(edited).getResultIntent();
        shadowOf(upload).receiveResult(editor.intent, shadowOf(edited).getResultCode(), result);

        // The save screen is a plain start carrying the effect id and the editor's result path.
        Intent save = shadowOf(upload).getNextStartedActivity();
        assertEquals(ImageSaveActivity.class.getName(), save.getComponent().getClassName());
        assertEquals("505", save.getStringExtra("effectId"));
        String path = save.getStringExtra("data");
        assertEquals(result.getStringExtra("RESULT_IMAGE_PATH"), path);
        // the composed image (as wide as the screen), not an uploaded picture, reached the editor
        assertEquals(AndroidUtils.getScreenSize(upload)[0], BitmapFactory.decodeFile(path).getWidth());
        // The upload screen finishes itself once it hands over to the save screen.
        assertTrue(upload.isFinishing());
    }

    @Test
    public void refusedUploadShowsInfoAndRetryUploadsAgain() throws Exception {
        MockWebServer server = new MockWebServer();
        // Two refusals are queued, one for the first upload and one for the retry; each has
        // success false and an info text that the screen shows as a toast.
        for (int i = 0; i < 2; i++) {
            server.enqueue(new MockResponse().setBody("{\"success\":false,\"info\":\"Image refused\"}"));
        }
        server.start();
        String base = System.getProperty("api.base.url");
        // Only this test's requests go to the mock server; the finally block restores the base URL
        // and shuts the server down even when an assertion fails.
        System.setProperty("api.base.url", server.url("/api/").toString());
        try {
            Activity upload = startUpload(effect("505", picture("a.jpg", Color.RED)));
            View retry = upload.findViewById(R.id.retryButton);
            TestSupport.waitFor("the retry button", () -> retry.getVisibility() == View.VISIBLE);
            assertEquals("Image refused", ShadowToast.getTextOfLatestToast());
            // The upload goes to /api/upload-image/v6 under the swapped base URL.
            assertEquals("/api/upload-image/v6", server.takeRequest().getPath());

            controller.pause(); // the second refusal comes while in the background
            retry.performClick();
            TestSupport.waitFor("a second upload", () -> server.getRequestCount() == 2);
            // Waits one second of wall time so the second refusal can arrive and be handled while
            // the screen is paused.
            long end = System.currentTimeMillis() + 1000;
            TestSupport.waitFor("its answer", () -> System.currentTimeMillis() > end);
            controller.resume();
            // After resume the retry button is still visible, so a refusal received in the
            // background leaves the screen ready to retry.
            assertEquals(View.VISIBLE, retry.getVisibility());
            assertEquals("/api/upload-image/v6", server.takeRequest().getPath());
        } finally {
            System.setProperty("api.base.url", base);
            server.shutdown();
        }
    }

    @Test
    public void failedCreationShowsRetry() throws Exception {
        int uploads = serverFiles("uploads", "u");
        // Effect 999 gets its picture uploaded but yields no composed result, so no editor is
        // started.
        Activity upload = startUpload(effect("999", picture("a.jpg", Color.RED)));
        View retry = upload.findViewById(R.id.retryButton);
        TestSupport.waitFor("the retry button", () -> retry.getVisibility() == View.VISIBLE);
        assertEquals(uploads + 1, serverFiles("uploads", "u")); // the upload went through
        assertNull(shadowOf(upload).getNextStartedActivityForResult());
    }

    @Test
    public void unreadablePictureShowsRetry() throws Exception {
        // gone.jpg is never written. The retry button is checked right after setup with no wait,
        // so this failure must show during setup.
        Activity upload = startUpload(effect("505", new File(app.getFilesDir(), "gone.jpg")));
        assertEquals(View.VISIBLE, upload.findViewById(R.id.retryButton).getVisibility());
    }

    @Test
    public void cancelledEditorFinishesWithoutSaveScreen() throws Exception {
        Activity upload = startUpload(effect("505", picture("a.jpg", Color.RED), picture("b.jpg", Color.BLUE)));
        IntentForResult editor = awaitEditor(upload);
        // A cancelled editor with no data ends the flow: the screen finishes and starts nothing
        // else.
        shadowOf(upload).receiveResult(editor.intent, Activity.RESULT_CANCELED, null);
        assertTrue(upload.isFinishing());
        assertNull(shadowOf(upload).getNextStartedActivity());
    }

    /** Starts the upload screen as ImageHorizontalListWidget does, the intent crossing a parcel. */
    private Activity startUpload(EffectDetail effect) {
        // launch starts the screen from the application context, so the start is recorded on the
        // application's shadow.
        ImageUploadingProcessingActivity.launch(app, effect);
        shadowOf(app).getNextStartedActivityForResult(); // Robolectric lists each start twice
        // The plain copy goes through TestSupport.delivered before the screen is built from it;
        // controller keeps the screen for pause and resume.
        Intent intent = TestSupport.delivered(shadowOf(app).getNextStartedActivity());
        controller = Robolectric.buildActivity(ImageUploadingProcessingActivity.class, intent).setup();
        return controller.get();
    }

    private static IntentForResult awaitEditor(Activity upload) {
        // Peeks rather than takes, so the entry stays for the reads below: the plain copy is
        // dropped and the for-result start is returned.
        TestSupport.waitFor("the photo editor", () -> shadowOf(upload).peekNextStartedActivityForResult() != null);
        shadowOf(upload).getNextStartedActivity();
        return shadowOf(upload).getNextStartedActivityForResult();
    }

    private static EffectDetail effect(String id, File... pictures) {
        PictureItem[] items = new PictureItem[pictures.length];
        // Each picture gets width 600 and its file URI; every effect built here also carries one
        // text input, "Caption", set to "BFF".
        for (int i = 0; i < pictures.length; i++) {
            items[i] = new PictureItem();
            items[i].setWidth(600);
            items[i].setImageUri(Uri.fromFile(pictures[i]));
        }
        TextInputItem caption = new TextInputItem();
        caption.setName("Caption");
        caption.setValue("BFF");
        EffectInfo info = new EffectInfo();
        info.setPicture_input(items);
        info.setText_input(new TextInputItem[]{caption});
        EffectDetail effect = new EffectDetail();
        effect.setId(id);
        effect.setEffect_info(info);
        return effect;
    }

    private File picture(String name, int color) throws Exception {
        // An 800 by 600 solid-colour JPEG. The width check in the first test counts on the screen
        // width not being 800, so that a decoded upload cannot pass for the composed result.
        Bitmap bitmap = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getFilesDir(), name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** Files the stand-in server keeps in its uploads/ or results/ folder. */
    private static int serverFiles(String folder, String prefix) {
        // The folders sit beside TestSupport.SETTINGS. A missing folder lists as null and counts
        // 0, and only names starting with the prefix are counted, such as "u" for uploads.
        String[] names = TestSupport.SETTINGS.getParent().resolve(folder).toFile().list((d, n) -> n.startsWith(prefix));
        return names == null ? 0 : names.length;
    }
}
