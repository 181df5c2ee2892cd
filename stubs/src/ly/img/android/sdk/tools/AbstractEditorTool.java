// Stand-in for the img.ly SDK's editor-tool base: a tool-bar entry with a name and an icon resource; see README.
package ly.img.android.sdk.tools;

import ly.img.android.sdk.models.config.AbstractConfig;

public abstract class AbstractEditorTool extends AbstractConfig implements AbstractConfig.ToolConfigInterface {
    private final int nameRes;
    private final int iconRes;

    protected AbstractEditorTool(int nameRes, int iconRes) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }
}
