/*
 * Single parameterless GET returning a Call whose body Gson parses into ThemeEntity.
 */
package editor.free.pip_camera.vn.effect.ui.model.network;

import editor.free.pip_camera.vn.effect.ui.model.entity.ThemeEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface ThemeClient {
    @GET("get-theme/v6")
    Call<ThemeEntity> getTheme();
}
