// Stand-in for the img.ly SDK's OrientationEditorTool: a tool-bar entry only; the stand-in editor has no tools; see README.
package ly.img.android.sdk.tools;

public class OrientationEditorTool extends AbstractEditorTool {
    public OrientationEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
