// Stand-in for the img.ly SDK's EditorSaveSettings: holds where and how the result is written; setters return this; see README.
package ly.img.android.sdk.models.state;

import ly.img.android.sdk.exif.modes.ExifModeCopyAll;
import ly.img.android.sdk.models.state.manager.Settings;

public class EditorSaveSettings extends Settings {
    private String exportDir;
    private String exportPrefix = "";
    private int jpegQuality = 100;
    private SavePolicy savePolicy = SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT;
    private ExifModeCopyAll exifMode;

    public EditorSaveSettings() {
    }

    public EditorSaveSettings setExportDir(String dir) {
        this.exportDir = dir;
        return this;
    }

    public EditorSaveSettings setExportPrefix(String prefix) {
        this.exportPrefix = prefix;
        return this;
    }

    public EditorSaveSettings setJpegQuality(int quality) {
        this.jpegQuality = quality;
        return this;
    }

    public EditorSaveSettings setSavePolicy(SavePolicy policy) {
        this.savePolicy = policy;
        return this;
    }

    public EditorSaveSettings setExifMode(ExifModeCopyAll mode) {
        this.exifMode = mode;
        return this;
    }

    public String getExportDir() {
        return exportDir;
    }

    public String getExportPrefix() {
        return exportPrefix;
    }

    public enum SavePolicy {
        KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT
    }
}
