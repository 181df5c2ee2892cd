package editor.free.pip_camera.vn.effect.utils;

import android.util.Log;

/**
 * Static logging shortcuts over android.util.Log; a null message is logged as "null".
 */
public class LogUtils {
    /**
     * log, debug and logDebug all write at debug level, and info and logInfo write at info level.
     */
    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void debug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void logDebug(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void info(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void logInfo(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    /**
     * Verbose line, used for lifecycle traces.
     */
    public static void verbose(String tag, String message) {
        Log.v(tag, String.valueOf(message));
    }
}
