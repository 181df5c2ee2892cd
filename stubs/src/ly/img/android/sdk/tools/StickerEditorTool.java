// Stand-in for the img.ly SDK's StickerEditorTool: a tool-bar entry only; the stand-in editor has no tools; see README.
package ly.img.android.sdk.tools;

public class StickerEditorTool extends AbstractEditorTool {
    public StickerEditorTool(int nameRes, int iconRes) {
        super(nameRes, iconRes);
    }
}
