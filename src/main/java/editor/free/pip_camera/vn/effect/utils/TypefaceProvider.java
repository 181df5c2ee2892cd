package editor.free.pip_camera.vn.effect.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Loads assets/fonts/&lt;name&gt;.ttf once per name and then serves it from a cache. A font that
 * cannot be loaded gives Typeface.DEFAULT, which is cached too.
 */
public class TypefaceProvider {
    private static final HashMap<String, Typeface> cache = new HashMap<>();

    /**
     * synchronized because the static HashMap is shared and not thread-safe. It also ensures each
     * name is loaded at most once.
     */
    public static synchronized Typeface getTypeface(Context context, String name) {
        Typeface typeface = cache.get(name);
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + name + ".ttf");
            } catch (Exception e) {
                LogUtils.log("TypefaceProvider", "font not loaded: " + name);
                typeface = Typeface.DEFAULT;
            }
            // The fallback is cached too, so a missing font is attempted and logged only once.
            cache.put(name, typeface);
        }
        return typeface;
    }
}
