/*
 * Shows a fullscreen splash image, then opens TimelineActivity once two independent conditions
 * hold: the advertise request has ended, with success or failure, and a 3000 ms timer has run. The
 * timer starts only when the storage and camera permissions are held, so a permission prompt
 * delays it and a denial closes the splash. Meanwhile it sends a reminder-open analytics event,
 * stores the country code from a location lookup and starts the native ad services. The adLoaded,
 * timerDone and paused flags are shared by the network callback, the timer and the lifecycle
 * methods, all of which run on the main thread.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;

import editor.free.pip_camera.vn.effect.MainApplication;
import editor.free.pip_camera.vn.effect.service.LoadAdmobNativeAdService;
import editor.free.pip_camera.vn.effect.service.LoadFBNativeAdService;
import editor.free.pip_camera.vn.effect.ui.model.entity.AdvertiseModel;
import editor.free.pip_camera.vn.effect.ui.model.entity.LocationItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.ThemeEntity;
import editor.free.pip_camera.vn.effect.ui.model.network.AppClient;
import editor.free.pip_camera.vn.effect.ui.model.network.GetAdverClient;
import editor.free.pip_camera.vn.effect.ui.model.network.GetLocationClient;
import editor.free.pip_camera.vn.effect.utils.LogUtils;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import landing.camera.picture_in_picture.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class SplashScreenActivity extends Activity {
    @Bind(R.id.imageView)
    ImageView mImageView;
    private final String logTag = SplashScreenActivity.class.getSimpleName();
    private boolean adLoaded = false;
    private boolean timerDone = false;
    /**
     * Set while the activity is paused; callbacks that arrive then only record their flag, and
     * onResume moves on once both are set.
     */
    private boolean paused = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView at the layout step, or
        // Android throws, so window setup comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Intent intent = getIntent();
        // A value of 1, 2 or 3 sends its own reminder event. A missing extra, or any other value
        // including the default 0, sends nothing.
        if(intent != null && intent.hasExtra("Tag_For_Reminder")) {
            switch (intent.getIntExtra("Tag_For_Reminder", 0)) {
                case 1:
                    MainApplication.getTracker().send(new HitBuilders.EventBuilder("reminder", "remider_1_open").build());
                    break;
                case 2:
                    MainApplication.getTracker().send(new HitBuilders.EventBuilder("reminder", "remider_2_open").build());
                    break;
                case 3:
                    MainApplication.getTracker().send(new HitBuilders.EventBuilder("reminder", "remider_3_open").build());
                    break;
            }
        }

        setContentView(R.layout.splash_screen);
        // Binding has to follow setContentView so imageView exists, and loadBackground needs
        // mImageView already bound.
        ButterKnife.bind(this);

        // The location and advertise requests run concurrently with the rest of onCreate, and only
        // the advertise request gates navigation.
        requestLocation();

        loadAdvertise();

        loadBackground();

        // Starts the navigation timer, either here or later from onRequestPermissionsResult.
        checkPermissions();

        startService(new Intent(this, LoadFBNativeAdService.class));
    }

    private void loadBackground() {
        // Uses the image of the saved theme, or the bundled background when no theme is stored.
        // Glide gets the application context, so the load is not tied to this activity's
        // lifecycle.
        ThemeEntity theme = PrefUtils.getInstance(this).getTheme();
        if (theme != null) {
            Glide.with(getApplicationContext())
                .load(theme.getImage())
                .asBitmap()
                .format(DecodeFormat.PREFER_ARGB_8888)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .into(mImageView);

        } else {
            Glide.with(getApplicationContext())
                .fromResource()
                .load(R.drawable.background_ephoto)
                .into(mImageView);
        }
    }

    public boolean checkPermissions() {
        // Returns true when the permissions are already held, including on SDK below 23, and false
        // when a request was issued.
        boolean granted = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only three permissions are checked, but four are requested below, and the result
            // handler needs all four granted.
            if (checkSelfPermission(WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(CAMERA) == PackageManager.PERMISSION_GRANTED) {
                LogUtils.log(logTag, "Permission is granted");
                scheduleNavigation();

            } else {
                granted = false;
                LogUtils.log(logTag, "Permission is revoked");
                // onRequestPermissionsResult does not compare this request code.
                ActivityCompat.requestPermissions(this, new String[]{WRITE_EXTERNAL_STORAGE,
                        READ_EXTERNAL_STORAGE, CAMERA, READ_PHONE_STATE}, 10191);
            }

        } else { //permission is automatically granted on sdk<23 upon installation
            LogUtils.log(logTag, "Permission is granted");
            scheduleNavigation();
        }

        return granted;
    }

    private void scheduleNavigation() {
        // Each call posts a new 3000 ms timer. If the timer fires while the activity is paused,
        // navigation waits for the resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimerFinished();
            }
        }, 3000);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Needs at least four results, all granted. A denial, or an interrupted request that
        // returns empty arrays, shows the toast and finishes the splash without navigating.
        if (grantResults.length >= 4
                && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && grantResults[1] == PackageManager.PERMISSION_GRANTED
                && grantResults[2] == PackageManager.PERMISSION_GRANTED
                && grantResults[3] == PackageManager.PERMISSION_GRANTED) {
            LogUtils.log(logTag, "Permission: " + permissions[0] + "was " + grantResults[0]);

            //resume tasks needing this permission
            checkPermissions();

        } else {
            Toast.makeText(getApplicationContext(),
                    getString(R.string.need_to_permission),
                    Toast.LENGTH_LONG).show();

            finish();
        }
    }

    private void requestLocation() {
        // The base URL comes from the location.base.url system property when set, otherwise from a
        // fixed default. The request runs on a new thread and delivers its result on the main
        // thread.
        AppClient
            .getClient(this, System.getProperty("location.base.url", "http://ip-api.com/"))
            .create(GetLocationClient.class)
            .getLocation()
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(this::handleLocation, SplashScreenActivity::logError);
    }

    final void handleLocation(LocationItem locationItem) {
        // Any exception, such as a null item, is dropped and the stored country code stays as it
        // was.
        try {
            String countryCode = locationItem.getCountryCode();
            LogUtils.log(logTag, "country code: " + countryCode);

            PrefUtils.getInstance(this).setCountryCode(countryCode);
        } catch (Exception ex) {
        }
    }

    static void logError(Throwable throwable) {
        try {
            // A failure while reporting is swallowed, so the error path cannot throw.
            Crashlytics.logException(throwable);

        } catch (Exception e) {
        }
    }

    private void loadAdvertise() {
        AppClient.getClient(this)
            .create(GetAdverClient.class)
            .getAdvertise()
            .enqueue(new Callback<AdvertiseModel>() {
                @Override
                public void onResponse(Call<AdvertiseModel> call, Response<AdvertiseModel> response) {
                    // Marks the ad step done before the body is read, so navigation does not
                    // depend on a usable body. finish() does not stop this callback, so the save
                    // and the service start still run.
                    onAdFinished();
                    try {
                        AdvertiseModel advertise = response.body();
                        PrefUtils.getInstance(SplashScreenActivity.this).saveAdvertise(advertise);

                        LogUtils.log("LoadAdmobNativeAdService", "start Load ad");
                        startService(new Intent(SplashScreenActivity.this, LoadAdmobNativeAdService.class));

                    } catch (Exception ex) {
                    }
                }

                @Override
                public void onFailure(Call<AdvertiseModel> call, Throwable t) {
                    // A network failure also counts as finished, so it never holds the splash
                    // open.
                    onAdFinished();
                }
            });
    }

    // Leaves the splash only once both the ad request and the delay have finished.
    private void onAdFinished() {
        // Both the network request and the delay can end while the activity is paused; the flag
        // is still set, and onResume then moves on.
        adLoaded = true;
        if (paused) {
            return;
        }

        if (timerDone) {
            startActivity(new Intent(this, TimelineActivity.class));
            finish();
        }
    }

    /**
     * Mirrors onAdFinished, so whichever finishes second navigates. With the timer at 3000 ms and
     * the response at 5000 ms, the timer sets timerDone, the response then sees it and navigates.
     */
    private void onTimerFinished() {
        timerDone = true;
        if (paused) {
            return;
        }

        if (adLoaded) {
            startActivity(new Intent(this, TimelineActivity.class));
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // paused is cleared before the check, so callbacks that arrive later navigate directly.
        paused = false;
        // Covers the case where both conditions finished while the activity was paused.
        if (adLoaded && timerDone) {
            startActivity(new Intent(this, TimelineActivity.class));
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        paused = true;
    }
}
