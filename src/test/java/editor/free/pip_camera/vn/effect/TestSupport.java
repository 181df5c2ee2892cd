package editor.free.pip_camera.vn.effect;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Parcel;
import android.view.View;

import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in API server of stubs/server once per test JVM (unless api.base.url already
 * points at one), runs the main looper until a condition holds, and writes screens to PNG.
 */
public final class TestSupport {
    /** The running server's settings file; tests rewrite it to set a version, message or theme. */
    public static final Path SETTINGS = Paths.get("target/api-server-test/settings.json").toAbsolutePath();

    private TestSupport() {
    }

    /**
     * Synchronized, and it returns early once api.base.url is set, so at most one server starts
     * per test JVM and every later test class reuses it. Port argument 0 lets the server pick a
     * free port, which it then announces on its first output line.
     */
    public static synchronized void startServer() throws Exception {
        if (System.getProperty("api.base.url") != null) {
            return;
        }
        // Copies the packaged settings before launch, so the server never starts on settings a
        // previous run left behind.
        resetSettings();
        String java = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
        Process server = new ProcessBuilder(java, "stubs/server/ApiServer.java", "0",
                SETTINGS.getParent().toString(), SETTINGS.toString()).redirectErrorStream(true).start();
        // Without this hook the child server process would keep running after the test JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread(server::destroy));
        BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream(), StandardCharsets.UTF_8));
        // Only the first line is read. stderr is merged into it, so on a failed start this line is
        // the error text, and it is null if the process ended without output.
        String line = out.readLine();
        if (line == null || !line.contains("http://127.0.0.1:")) {
            throw new IllegalStateException("stand-in server did not start: " + line);
        }
        String base = line.substring(line.indexOf("http://"), line.indexOf("/api/") + 5);
        System.setProperty("api.base.url", base);
        System.setProperty("location.base.url", base.substring(0, base.length() - 4));
    }

    /**
     * Drops the process-wide singletons (PrefUtils with its cached ad list, the default EventBus)
     * that would otherwise carry one test's application and subscribers into the next.
     */
    public static void freshState() {
        // Field names are matched by string, so renaming them in PrefUtils or EventBus makes this
        // fail at run time rather than at compile time.
        ReflectionHelpers.setStaticField(PrefUtils.class, "instance", null);
        ReflectionHelpers.setStaticField(PrefUtils.class, "advertiseModel", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
    }

    /** The intent as the started activity gets it, after crossing the process boundary in a parcel. */
    public static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewind to the start; otherwise createFromParcel would read from the end of the written
        // data.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // Extras are unmarshalled later from the bundle, and the app's Parcelable classes resolve
        // only through this class loader.
        copy.setExtrasClassLoader(TestSupport.class.getClassLoader());
        return copy;
    }

    /** Puts back the stand-in server's own settings. */
    public static void resetSettings() throws Exception {
        Files.createDirectories(SETTINGS.getParent());
        Files.copy(Paths.get("stubs/server/data/settings.json"), SETTINGS, StandardCopyOption.REPLACE_EXISTING);
    }

    public static void writeSettings(String json) throws Exception {
        Files.write(SETTINGS, json.getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the main looper, 100 ms of its clock at a time, until done holds or 30 s pass. */
    public static void waitFor(String what, BooleanSupplier done) {
        // The timeout is wall-clock time. The looper clock moves 100 ms per pass, so it can run
        // well ahead of the real clock.
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                // A short real sleep gives background threads, such as network calls, time to
                // progress between passes.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever was posted by the step that made the condition true.
        ShadowLooper.idleMainLooper();
    }

    /** Draws the activity's window into target/<name>.png. */
    public static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A window that was never laid out has width 0, and createBitmap rejects a zero size, so
        // lay it out at 480x800 first.
        if (root.getWidth() == 0) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The target directory is relative to the working directory and must already exist.
        try (OutputStream png = new FileOutputStream(new File("target", name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
