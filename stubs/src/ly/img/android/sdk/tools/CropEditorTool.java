// Stand-in for the img.ly SDK's CropEditorTool: a tool-bar entry only; the stand-in editor has no tools; see README.
package ly.img.android.sdk.tools;

public class CropEditorTool extends AbstractEditorTool {
    public CropEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
