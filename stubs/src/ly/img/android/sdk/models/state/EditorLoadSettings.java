// Stand-in for the img.ly SDK's EditorLoadSettings: holds the source image path; setters return this; see README.
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.models.state.manager.Settings;

public class EditorLoadSettings extends Settings {
    private String imageSourcePath;
    private boolean deleteProtected;

    public EditorLoadSettings() {
    }

    public EditorLoadSettings setImageSourcePath(String path) {
        return setImageSourcePath(path, false);
    }

    public EditorLoadSettings setImageSourcePath(String path, boolean deleteProtect) {
        this.imageSourcePath = path;
        this.deleteProtected = deleteProtect;
        return this;
    }

    public String getImageSourcePath() {
        return imageSourcePath;
    }
}
