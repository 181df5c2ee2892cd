/*
 * Fetches the current theme from the server. If no theme is saved yet, or the fetched one differs
 * from the saved one, it downloads the theme image with Glide. The new theme is stored in
 * PrefUtils only after the image has loaded. A null body, any exception, a failed request, an
 * unchanged theme and a failed image load each end in stopSelf. Saving after the download means a
 * theme is recorded only once its image has been fetched.
 */
package editor.free.pip_camera.vn.effect.service;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.IBinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import editor.free.pip_camera.vn.effect.ui.model.entity.ThemeEntity;
import editor.free.pip_camera.vn.effect.ui.model.network.AppClient;
import editor.free.pip_camera.vn.effect.ui.model.network.ThemeClient;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GetThemeService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The request is asynchronous, so this returns at once and the service stays alive until
        // one of the callbacks calls stopSelf.
        loadTheme();

        return super.onStartCommand(intent, flags, startId);
    }

    private void loadTheme() {
        ThemeClient client = AppClient.getClient(this).create(ThemeClient.class);
        Call<ThemeEntity> getThemeCall = client.getTheme();

        getThemeCall.enqueue(new Callback<ThemeEntity>() {
            @Override
            public void onResponse(Call<ThemeEntity> call, Response<ThemeEntity> response) {
                // The try also covers updateTheme, so an exception while comparing or starting the
                // download still stops the service.
                try {
                    ThemeEntity entity = response.body();
                    if (entity == null) {
                        // Finish service
                        finishService();
                    } else {
                        updateTheme(entity);
                    }
                } catch (Exception e) {
                    finishService();
                }
            }

            @Override
            public void onFailure(Call<ThemeEntity> call, Throwable t) {
                // Request failed, stop service
                finishService();
            }
        });
    }

    private void updateTheme(ThemeEntity entity) {
        ThemeEntity currentTheme = PrefUtils.getInstance(this).getTheme();

        if (currentTheme == null) {
            // No saved theme yet, download it
            downloadImage(entity);
            return;
        }

        try {
            // Uses ThemeEntity.equals; an equal theme means there is nothing to download, so the
            // service just stops.
            if (!currentTheme.equals(entity)) {
                // download image
                downloadImage(entity);
            } else {
                finishService();
            }
        } catch (Exception e) {
            finishService();
        }
    }

    private void downloadImage(final ThemeEntity entity) {
        // Decodes as an ARGB_8888 bitmap. DiskCacheStrategy.SOURCE keeps the original downloaded
        // data in Glide's disk cache, so later loads of the same image can come from disk. The
        // request is bound to the application context rather than the service.
        Glide.with(getApplicationContext()).load(entity.getImage())
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // Save ThemeEntity to Preference
                        saveTheme(entity);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);

                        finishService();
                    }
                });
    }

    /**
     * Persists the entity and then stops the service, which ends the successful path.
     */
    private void saveTheme(ThemeEntity entity) {
        PrefUtils.getInstance(this).setTheme(entity);

        stopSelf();
    }

    private void finishService() {
        stopSelf();
    }
}
