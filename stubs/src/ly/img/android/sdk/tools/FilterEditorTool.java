// Stand-in for the img.ly SDK's FilterEditorTool: a tool-bar entry only; the stand-in editor has no tools; see README.
package ly.img.android.sdk.tools;

public class FilterEditorTool extends AbstractEditorTool {
    public FilterEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
