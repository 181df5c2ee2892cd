// Stand-in for the img.ly SDK's SettingsList: holds the editor config and one instance of each settings model asked for; see README.
package ly.img.android.sdk.models.state.manager;

import java.util.HashMap;
import java.util.Map;

import ly.img.android.sdk.models.state.PESDKConfig;

public class SettingsList {
    private final PESDKConfig config = new PESDKConfig();
    private final Map<Class<?>, Settings> models = new HashMap<>();

    public SettingsList() {
    }

    public PESDKConfig getConfig() {
        return config;
    }

    public <T extends Settings> T getSettingsModel(Class<T> modelClass) {
        Settings model = models.get(modelClass);
        if (model == null) {
            try {
                model = modelClass.getConstructor().newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("Cannot create " + modelClass.getName(), e);
            }
            model.attach(this);
            models.put(modelClass, model);
        }
        return modelClass.cast(model);
    }
}
