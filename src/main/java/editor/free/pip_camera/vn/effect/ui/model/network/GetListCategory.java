/*
 * Single parameterless GET for the effect category list, parsed into CategoryData.
 */
package editor.free.pip_camera.vn.effect.ui.model.network;

import editor.free.pip_camera.vn.effect.ui.model.entity.CategoryData;

import retrofit2.Call;
import retrofit2.http.GET;

public interface GetListCategory {
    @GET("get-effect-category-list/v6")
    Call<CategoryData> getCategoryList();
}
