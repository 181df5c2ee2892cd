// Stand-in for the img.ly SDK's editor configuration (what SettingsList.getConfig() returns): holds tools, stickers and fonts; see README.
package ly.img.android.sdk.models.state;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.config.ImageStickerConfig;

public class PESDKConfig {
    private final List<AbstractConfig.ToolConfigInterface> tools = new ArrayList<>();
    private final List<ImageStickerConfig> stickers = new ArrayList<>();
    private final List<AbstractConfig.FontConfigInterface> fonts = new ArrayList<>();

    public PESDKConfig() {
    }

    public void setTools(AbstractConfig.ToolConfigInterface... newTools) {
        tools.clear();
        tools.addAll(Arrays.asList(newTools));
    }

    /** The live sticker list; callers add to it directly. */
    public List<ImageStickerConfig> getStickerConfig() {
        return stickers;
    }

    public void setFonts(ArrayList<AbstractConfig.FontConfigInterface> newFonts) {
        fonts.clear();
        fonts.addAll(newFonts);
    }
}
