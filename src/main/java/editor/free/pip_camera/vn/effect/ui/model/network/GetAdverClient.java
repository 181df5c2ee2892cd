/*
 * Single GET returning the advertising list, which Gson parses into AdvertiseModel.
 */
package editor.free.pip_camera.vn.effect.ui.model.network;

import editor.free.pip_camera.vn.effect.ui.model.entity.AdvertiseModel;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetAdverClient {
    @GET("get-advertising-list/v6")
    Call<AdvertiseModel> getAdvertise();
}
