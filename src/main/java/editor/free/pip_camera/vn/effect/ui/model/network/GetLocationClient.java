/*
 * Single GET of the relative path json, resolved against whichever base URL builds this client.
 */
package editor.free.pip_camera.vn.effect.ui.model.network;

import editor.free.pip_camera.vn.effect.ui.model.entity.LocationItem;

import retrofit2.http.GET;

import rx.Observable;

public interface GetLocationClient {
    @GET("json")
    Observable<LocationItem> getLocation();
}
