/*
 * Launches the splash under Robolectric with native graphics, against the test server, and follows
 * it to the timeline. launch can grant the four permissions, checks that the launcher intent names
 * the splash, and builds the splash from it. waitForNextScreen takes the next started activity
 * once one is queued. shown returns the bitmap the background ImageView holds, if there is one.
 * Tests that point the api or location base URL elsewhere restore both in finally so later tests
 * reach the test server.
 */
package editor.free.pip_camera.vn.effect;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.Gson;

import editor.free.pip_camera.vn.effect.service.LoadAdmobNativeAdService;
import editor.free.pip_camera.vn.effect.ui.activity.SplashScreenActivity;
import editor.free.pip_camera.vn.effect.ui.activity.TimelineActivity;
import editor.free.pip_camera.vn.effect.ui.model.entity.ThemeEntity;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;
import landing.camera.picture_in_picture.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher splash: permissions, location, advertising list, background, then the timeline. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SplashTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.freshState();
    }

    private Activity launch(boolean grant) {
        // Without the grant, the splash asks for the permissions itself, and the
        // refused-permission test answers that request.
        if (grant) {
            shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA, READ_PHONE_STATE);
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashScreenActivity.class, launcher).setup().get();
    }

    private Intent waitForNextScreen(Activity splash) {
        TestSupport.waitFor("the splash to move on", () -> shadowOf(splash).peekNextStartedActivity() != null);
        return shadowOf(splash).getNextStartedActivity();
    }

    private static Bitmap shown(Activity splash) {
        ImageView background = (ImageView) splash.findViewById(R.id.imageView);
        // This is null until a BitmapDrawable is set, and the theme test waits on that.
        return background.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) background.getDrawable()).getBitmap() : null;
    }

    @Test
    public void splashSavesCountryAndAdsShowsBackgroundAndOpensTimeline() {
        Activity splash = launch(true);
        // Glide's request on the view names what it shows (decoding a bundled resource needs
        // a bundled resource fails here: Robolectric on JDK 17 needs --add-opens java.base/java.io).
        Object request = splash.findViewById(R.id.imageView).getTag();
        assertEquals(R.drawable.background_ephoto, (int) ReflectionHelpers.getField(request, "model"));

        assertEquals(TimelineActivity.class.getName(), waitForNextScreen(splash).getComponent().getClassName());
        // The splash finishes itself once it has started the timeline.
        assertTrue(splash.isFinishing());
        PrefUtils prefs = PrefUtils.getInstance(app);
        // The country code is awaited instead of read at once, because it may be stored after the
        // timeline intent is queued.
        TestSupport.waitFor("the country code", () -> "VN".equals(prefs.getCountryCode()));
        assertEquals("ca-app-pub-3940256099942544/2247696110", prefs.getNativeBigAd().getCode());
        boolean adService = false;
        // Drains all started services and sets the flag if any of them is the ad loading service.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            adService |= s.getComponent().getClassName().equals(LoadAdmobNativeAdService.class.getName());
        }
        assertTrue("LoadAdmobNativeAdService started", adService);
    }

    @Test
    public void savedThemeImageIsTheBackground() throws Exception {
        String image = System.getProperty("location.base.url") + "files/theme/night.png";
        PrefUtils.getInstance(app).setTheme(new Gson().fromJson("{\"image\":\"" + image + "\"}", ThemeEntity.class));
        int served;
        try (InputStream in = new URL(image).openStream()) {
            // The served image's pixel is the reference. The colours are compared as hex strings
            // so that a mismatch prints readable values.
            served = BitmapFactory.decodeStream(in).getPixel(0, 0);
        }

        Activity splash = launch(true);
        TestSupport.waitFor("the theme image", () -> shown(splash) != null);

        Bitmap bitmap = shown(splash);
        assertEquals(Integer.toHexString(served), Integer.toHexString(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2)));
    }

    @Test
    public void splashMovesOnWhenTheServerIsDown() {
        String api = System.getProperty("api.base.url");
        String location = System.getProperty("location.base.url");
        // Port 1 refuses connections, so both the api and the location requests fail.
        System.setProperty("api.base.url", "http://127.0.0.1:1/api/");
        System.setProperty("location.base.url", "http://127.0.0.1:1/");
        try {
            Activity splash = launch(true);
            assertEquals(TimelineActivity.class.getName(), waitForNextScreen(splash).getComponent().getClassName());
            // With no location answer, the stored country is the fallback value unknow.
            assertEquals("unknow", PrefUtils.getInstance(app).getCountryCode());
        } finally {
            System.setProperty("api.base.url", api);
            System.setProperty("location.base.url", location);
        }
    }

    @Test
    public void adAnswerWhileThePermissionDialogPausesTheSplashStillOpensTimeline() throws Exception {
        CountDownLatch paused = new CountDownLatch(1);
        MockWebServer adServer = new MockWebServer();
        adServer.setDispatcher(new Dispatcher() { // answers only once the splash is paused
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Holding the response until the latch is counted down makes the advertising
                // answer arrive while the splash is paused.
                paused.await();
                return new MockResponse().setBody("{\"advertising_list\":[{\"name\":\"native-ephoto360-android-big\"}]}");
            }
        });
        adServer.start();
        String api = System.getProperty("api.base.url");
        System.setProperty("api.base.url", adServer.url("/api/").toString());
        ActivityController<SplashScreenActivity> controller;
        try {
            // No permissions are granted here, so setup leads to a permission request, and pause
            // stands for the dialog covering the screen.
            controller = Robolectric.buildActivity(SplashScreenActivity.class).setup().pause();
            paused.countDown();
            // The advertising list must still be stored even though the answer came while the
            // splash was paused.
            TestSupport.waitFor("the advertising list", () -> PrefUtils.getInstance(app).getNativeBigAd() != null);
        } finally {
            System.setProperty("api.base.url", api);
            adServer.shutdown();
        }
        Activity splash = controller.get();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA, READ_PHONE_STATE);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash).getNextStartedActivity(); // the permission dialog
        int granted = PackageManager.PERMISSION_GRANTED;
        // Answers the saved request with all four permissions granted and then resumes. The splash
        // must still move on after an ad answer that arrived during the pause.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{granted, granted, granted, granted});
        controller.resume();

        assertEquals(TimelineActivity.class.getName(), waitForNextScreen(splash).getComponent().getClassName());
    }

    @Test
    public void refusedPermissionClosesTheSplashWithAToast() {
        Activity splash = launch(false);
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertNotNull("permissions asked", request);

        int granted = PackageManager.PERMISSION_GRANTED;
        // Denying any one of the four, here the third, must make the splash show
        // need_to_permission and finish.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{granted, granted, PackageManager.PERMISSION_DENIED, granted});

        assertEquals(splash.getString(R.string.need_to_permission), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
    }
}
