// Stand-in for the img.ly SDK's FocusEditorTool: a tool-bar entry only; the stand-in editor has no tools; see README.
package ly.img.android.sdk.tools;

public class FocusEditorTool extends AbstractEditorTool {
    public FocusEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
