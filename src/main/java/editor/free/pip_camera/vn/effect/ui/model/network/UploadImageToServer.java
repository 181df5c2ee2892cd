/*
 * Uploads an image as a form-encoded POST whose image field carries the byteCode string, returning
 * an Observable of UploadImageEntity.
 */
package editor.free.pip_camera.vn.effect.ui.model.network;

import editor.free.pip_camera.vn.effect.ui.model.entity.UploadImageEntity;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import rx.Observable;

public interface UploadImageToServer {
    @FormUrlEncoded
    @POST("upload-image/v6")
    Observable<UploadImageEntity> uploadImageV2(@Field("image") String byteCode);
}
