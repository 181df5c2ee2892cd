/*
 * Two GET calls returning Call objects: one for update information parsed into UpdateInfoEntity,
 * one for a message parsed into MessageEntity.
 */
package editor.free.pip_camera.vn.effect.ui.model.network;

import editor.free.pip_camera.vn.effect.ui.model.entity.MessageEntity;
import editor.free.pip_camera.vn.effect.ui.model.entity.UpdateInfoEntity;

import retrofit2.Call;
import retrofit2.http.GET;

public interface CheckVersionClient {
    @GET("check-app-version/v6")
    Call<UpdateInfoEntity> getUpdateInfo();

    @GET("get-message/v6")
    Call<MessageEntity> getMessageInfo();
}
