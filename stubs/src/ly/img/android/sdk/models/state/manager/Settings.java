// Stand-in for the img.ly SDK's settings-model base: a model that can reach its sibling models in the same SettingsList; see README.
package ly.img.android.sdk.models.state.manager;

public abstract class Settings {
    private SettingsList settingsList;

    void attach(SettingsList list) {
        this.settingsList = list;
    }

    public <T extends Settings> T getSettingsModel(Class<T> modelClass) {
        return settingsList.getSettingsModel(modelClass);
    }
}
