/*
 * Effect-list queries, all parsed into EffectData, with some returning Call and others an RxJava
 * Observable. Page size is fixed inside each path: 20 per page, or 40 for search. Retrofit appends
 * the @Query arguments after it, so getListPopularEffect("2") requests
 * get-popular-effect-list/v6?line_per_page=20&page=2.
 */
package editor.free.pip_camera.vn.effect.ui.model.network;

import editor.free.pip_camera.vn.effect.ui.model.entity.EffectData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface GetListEffect {
    @GET("get-effect-list/v6?line_per_page=20")
    Observable<EffectData> getListEffect(@Query("category_id") String categoryId, @Query("page") String page);

    @GET("get-popular-effect-list/v6?line_per_page=20")
    Call<EffectData> getListPopularEffect(@Query("page") String page);

    @GET("get-new-effect-list/v6?line_per_page=20")
    Observable<EffectData> listNewEffect(@Query("id") String marketPlaceAccountId, @Query("page") String page);

    @GET("get-event-effect-list/v6?line_per_page=20")
    Observable<EffectData> getListEventEffect(@Query("page") String page);

    @GET("get-related-effect-list/v6?line_per_page=20")
    Call<EffectData> relationEffect(@Query("page") String page, @Query("effect_id") String effect_id);

    @GET("search-effect/v6?line_per_page=40")
    Call<EffectData> searchEffect(@Query("page") String page, @Query("search") String search);

    /**
     * The only call here with neither page nor page size; it sends just the newest known effect
     * id.
     */
    @GET("get-notification-effect-list/v6")
    Observable<EffectData> numberListNewEffect(@Query("id") String newestEffectId);
}
