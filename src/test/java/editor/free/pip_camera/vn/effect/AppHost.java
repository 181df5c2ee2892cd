package editor.free.pip_camera.vn.effect;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of the start command: starts the launcher activity from the manifest as a user
 * does (granting what it asks), lets its timers and requests run, follows each screen it opens
 * and writes a PNG of each to target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        TestSupport.startServer();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE, CAMERA, READ_PHONE_STATE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The loop ends when a screen starts no further activity, because getNextStartedActivity
        // then returns null. The count starts at 1 and names each PNG, e.g.
        // "screen-2-EffectListActivity".
        for (int screen = 1; intent != null; screen++) {
            // asSubclass throws ClassCastException if the intent names a class that is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            long settle = System.currentTimeMillis() + 8000;
            TestSupport.waitFor("the screen to settle", () -> shadowOf(activity).peekNextStartedActivity() != null
                    || System.currentTimeMillis() > settle);
            TestSupport.screenshot(activity, "screen-" + screen + "-" + type.getSimpleName());
            System.out.println("screen " + screen + ": " + type.getSimpleName());
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }
}
