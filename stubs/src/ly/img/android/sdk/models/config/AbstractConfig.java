// Stand-in for the img.ly SDK's AbstractConfig: base of the config items and home of their item types; see README.
package ly.img.android.sdk.models.config;

public abstract class AbstractConfig {

    /** An entry of the editor's tool bar. */
    public interface ToolConfigInterface {
    }

    /** An entry of the text tool's font list. */
    public interface FontConfigInterface {
    }
}
