// Stand-in for the img.ly SDK's PhotoEditorBuilder: starts the stand-in PhotoEditorActivity for a result with the settings as Intent extras; see README.
package ly.img.android.ui.activities;

import android.app.Activity;
import android.content.Intent;

import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;

public class PhotoEditorBuilder {
    private final Activity activity;
    private SettingsList settingsList = new SettingsList();

    public PhotoEditorBuilder(Activity activity) {
        this.activity = activity;
    }

    public PhotoEditorBuilder setSettingsList(SettingsList settingsList) {
        this.settingsList = settingsList;
        return this;
    }

    /**
     * Only the source path, export dir and prefix reach the activity; the SDK hands its editor the
     * whole settings list, tools and fonts included.
     */
    public void startActivityForResult(Activity from, int requestCode) {
        EditorLoadSettings load = settingsList.getSettingsModel(EditorLoadSettings.class);
        EditorSaveSettings save = settingsList.getSettingsModel(EditorSaveSettings.class);
        Intent intent = new Intent(from, PhotoEditorActivity.class);
        intent.putExtra(PhotoEditorActivity.EXTRA_SOURCE_PATH, load.getImageSourcePath());
        intent.putExtra(PhotoEditorActivity.EXTRA_EXPORT_DIR, save.getExportDir());
        intent.putExtra(PhotoEditorActivity.EXTRA_EXPORT_PREFIX, save.getExportPrefix());
        from.startActivityForResult(intent, requestCode);
    }
}
