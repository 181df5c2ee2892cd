// Stand-in for the img.ly SDK's FontConfig: a font name and its asset path; see README.
package ly.img.android.sdk.models.config;

public class FontConfig extends AbstractConfig implements AbstractConfig.FontConfigInterface {
    private final String name;
    private final String assetPath;

    public FontConfig(String name, String assetPath) {
        this.name = name;
        this.assetPath = assetPath;
    }
}
