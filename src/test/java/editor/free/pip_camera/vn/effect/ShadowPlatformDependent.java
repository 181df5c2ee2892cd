package editor.free.pip_camera.vn.effect;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * RxJava 1 asks the JVM's system class loader for android.os.Build, whose plain android-all copy
 * fails there; under Robolectric its platform check is skipped, as on a plain JVM.
 */
@Implements(className = "rx.internal.util.PlatformDependent", isInAndroidSdk = false)
public class ShadowPlatformDependent {
    /**
     * Empty: replacing the static initializer skips the android.os.Build lookup that fails here.
     */
    @Implementation
    protected static void __staticInitializer__() {
    }
}
