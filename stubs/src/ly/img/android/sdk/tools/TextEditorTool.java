// Stand-in for the img.ly SDK's TextEditorTool: a tool-bar entry only; the stand-in editor has no tools; see README.
package ly.img.android.sdk.tools;

public class TextEditorTool extends AbstractEditorTool {
    public TextEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
