// Stand-in for the img.ly SDK's BrushEditorTool: a tool-bar entry only; the stand-in editor has no tools; see README.
package ly.img.android.sdk.tools;

public class BrushEditorTool extends AbstractEditorTool {
    public BrushEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
