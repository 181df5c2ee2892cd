// Stand-in for the img.ly SDK's ColorAdjustmentTool: a tool-bar entry only; the stand-in editor has no tools; see README.
package ly.img.android.sdk.tools;

public class ColorAdjustmentTool extends AbstractEditorTool {
    public ColorAdjustmentTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
