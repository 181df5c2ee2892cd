/*
 * Two variants of the same create-image POST with the same parameters, one returning a Call and
 * one an Observable. All arguments go in the query string. Each list element becomes its own pair,
 * so texts [a, b] send text[]=a&text[]=b.
 */
package editor.free.pip_camera.vn.effect.ui.model.network;

import editor.free.pip_camera.vn.effect.ui.model.entity.UploadImageEntity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface CreateImage {
    @POST("create-image/v6")
    Call<UploadImageEntity> uploadImage(@Query("effect_id") String id, @Query("text[]") ArrayList<String> listtext, @Query("image[]") ArrayList<String> listImage, @Query("screen_width") String screenWidth);

    @POST("create-image/v6")
    Observable<UploadImageEntity> uploadImageV2(@Query("effect_id") String id, @Query("text[]") ArrayList<String> listtext, @Query("image[]") ArrayList<String> listImage, @Query("screen_width") String screenWidth);
}
