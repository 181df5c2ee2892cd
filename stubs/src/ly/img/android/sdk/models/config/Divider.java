// Stand-in for the img.ly SDK's Divider: a separator entry in the tool list; see README.
package ly.img.android.sdk.models.config;

public class Divider extends AbstractConfig implements AbstractConfig.ToolConfigInterface {
    public Divider() {
    }
}
