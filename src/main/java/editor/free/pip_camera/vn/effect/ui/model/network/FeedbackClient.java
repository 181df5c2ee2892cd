/*
 * Sends user feedback as a form-encoded POST carrying the message plus app and device details.
 */
package editor.free.pip_camera.vn.effect.ui.model.network;

import editor.free.pip_camera.vn.effect.ui.model.entity.FeedbackEntity;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Feedback Network interface.
 */
public interface FeedbackClient {
    /**
     * Each argument becomes one form field in the body. Retrofit omits any field whose value is
     * null, so a null email sends no email field at all.
     */
    @FormUrlEncoded
    @POST("feedback/v6")
    Call<FeedbackEntity> feedback(@Field("content") String content,
                                  @Field("app_version") String version,
                                  @Field("device_os") String os,
                                  @Field("device_os_version") String deviceOsVersion,
                                  @Field("device_name") String deviceName,
                                  @Field("device_brand") String deviceBrand,
                                  @Field("email") String email);
}
