/*
 * Fetches one effect's detail by id, sent as the effect_id query parameter.
 */
package editor.free.pip_camera.vn.effect.ui.model.network;

import editor.free.pip_camera.vn.effect.ui.model.entity.EffectDetail;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GetEffectDetail {
    @GET("get-effect-detail/v6")
    Call<EffectDetail> getEffectDetail(@Query("effect_id") String id);
}
