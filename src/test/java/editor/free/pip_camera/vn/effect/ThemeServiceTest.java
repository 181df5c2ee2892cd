/*
 * Checks that GetThemeService, run against the local API server, replaces a stored theme whose
 * image URL differs from the served one, leaves an identical one alone, and that
 * SplashScreenActivity then shows the saved image. Tests change the theme by rewriting the
 * settings file, which the server re-reads on every request, so tearDown copies the default
 * settings back before the next test. Each theme URL includes System.nanoTime, so every run asks
 * for an image that no cache has seen.
 */
package editor.free.pip_camera.vn.effect;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.google.gson.Gson;

import editor.free.pip_camera.vn.effect.service.GetThemeService;
import editor.free.pip_camera.vn.effect.ui.activity.SplashScreenActivity;
import editor.free.pip_camera.vn.effect.ui.model.entity.ThemeEntity;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import landing.camera.picture_in_picture.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** GetThemeService against the stand-in's get-theme/v6, and the splash that shows the saved theme. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ThemeServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.freshState();
    }

    @After
    public void tearDown() throws Exception {
        // Without this, the rewritten theme would stay in the shared settings file and reach later
        // tests in the same JVM, because the server process outlives this class.
        TestSupport.resetSettings();
    }

    @Test
    public void changedThemeIsDownloadedSavedAndShownByTheNextSplash() throws Exception {
        // The stored theme's URL differs from the one the server will return, so the service sees
        // a change and must download and save the new theme.
        save(themeUrl("old"));
        String url = serveTheme("new");

        runThemeService();

        assertEquals(url, PrefUtils.getInstance(app).getTheme().getImage());
        int expected;
        // The server paints each theme image in a single colour derived from its file name. Pixel
        // (0, 0) of a direct download is therefore the colour the splash must show anywhere in the
        // image.
        try (InputStream in = new URL(url).openStream()) {
            expected = BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
        ImageView background = Robolectric.buildActivity(SplashScreenActivity.class).setup().get()
                .findViewById(R.id.imageView);
        // The drawable may not be set when setup returns, so the looper runs until it is a
        // BitmapDrawable with the expected colour.
        TestSupport.waitFor("the theme on the splash", () -> {
            Drawable shown = background.getDrawable();
            if (!(shown instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap bitmap = ((BitmapDrawable) shown).getBitmap();
            // The bitmap's centre is sampled because the shown bitmap may be scaled. Its size is
            // not fixed, but a single-colour image has the same pixel everywhere.
            return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == expected;
        });
    }

    @Test
    public void sameThemeIsNeitherDownloadedNorChanged() throws Exception {
        String url = serveTheme("kept");
        // The stored URL is exactly the one served, so the service has nothing new to fetch.
        save(url);

        runThemeService();

        assertEquals(url, PrefUtils.getInstance(app).getTheme().getImage());
        // The server appends the path of every request it handles to this log, without the host.
        // So only the part from /files/ onward is searched for.
        String requests = new String(Files.readAllBytes(Paths.get("target/api-server-test/logs/requests.log")));
        assertFalse("the image was fetched", requests.contains(url.substring(url.indexOf("/files/"))));
    }

    /** A theme image URL on the stand-in that no earlier run has fetched (so no cache holds it). */
    private static String themeUrl(String name) {
        return System.getProperty("location.base.url") + "files/theme/" + name + System.nanoTime() + ".png";
    }

    private static String serveTheme(String name) throws Exception {
        String url = themeUrl(name);
        String settings = new String(Files.readAllBytes(Paths.get("stubs/server/data/settings.json")));
        // The replace only matches the exact text {"image": "default"} in the shipped settings,
        // including its space. If that text differs, the file is written back unchanged.
        TestSupport.writeSettings(settings.replace("{\"image\": \"default\"}", "{\"image\": \"" + url + "\"}"));
        return url;
    }

    private void save(String url) {
        // Only the image field is set; the theme is compared by that URL alone.
        PrefUtils.getInstance(app).setTheme(new Gson().fromJson("{\"image\":\"" + url + "\"}", ThemeEntity.class));
    }

    private static void runThemeService() {
        // The service is created, then startCommand is called with flags 0 and start id 1.
        // Completion is detected by the service calling stopSelf, not by a fixed delay.
        ServiceController<GetThemeService> service = Robolectric.buildService(GetThemeService.class).create().startCommand(0, 1);
        TestSupport.waitFor("the theme service to stop", () -> shadowOf(service.get()).isStoppedBySelf());
    }
}
