/*
 * Base screen for the app's activities: onCreate sets the subclass's layout, binds its views,
 * builds a FragmentStack on the subclass's container, runs the onInitialize hook, colors the
 * status bar and wires the back button. The paused and destroyed flags track the lifecycle for
 * subclasses, and a lazily created progress dialog is shared by showProgress and hideProgress.
 * checkPermissions gates the saving of sample face photos to internal storage and the recent-photo
 * list, and the timeline screen also starts push registration after a Play Services check.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import editor.free.pip_camera.vn.effect.commons.gcm.RegisterIntentService;
import editor.free.pip_camera.vn.effect.ui.model.entity.RecentPhotoEntity;
import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import editor.free.pip_camera.vn.effect.utils.FragmentStack;
import editor.free.pip_camera.vn.effect.utils.LogUtils;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Random;

import landing.camera.picture_in_picture.R;

public abstract class BaseActivity extends AppCompatActivity{
	/**
	 * Created in onCreate on the container from getContainerId and before onInitialize, so
	 * subclasses can push fragments from onInitialize or after super.onCreate.
	 */
	protected FragmentStack fragmentStack;
	private final String tag = BaseActivity.class.getSimpleName();

	/**
	 * Created by the first showProgress and reused afterward, so repeated show and hide calls work
	 * on one dialog.
	 */
	private ProgressDialog progressDialog;

	public void showProgress() {
		if(progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(getResources().getString(R.string.waiting));
            // Not cancelable: the back key cannot dismiss it, only hideProgress can.
            progressDialog.setCancelable(false);
		}			
		progressDialog.show();
	}

	public void hideProgress() {
		// Does nothing when showProgress has never been called.
		if(progressDialog != null) {
			progressDialog.dismiss();
		}  
	}
	protected abstract int getLayoutId();
	protected abstract int getContainerId();
	/**
	 * Set true in onPause and false in onResume, so subclasses can tell whether the screen is in
	 * the foreground.
	 */
	protected boolean paused;
	/**
	 * Set before super.onDestroy, so code running during destruction already sees it.
	 */
	protected boolean destroyed;
	protected void onInitialize() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before ButterKnife.bind, which looks up the annotated views in
		// it.
		setContentView(getLayoutId());
        AndroidUtils.init(this);
        ButterKnife.bind(this);
		ButterKnife.setDebug(true);
		fragmentStack = new FragmentStack(this, getSupportFragmentManager(), getContainerId());
		onInitialize();
		setupStatusBar();


		// This first listener just finishes the activity; onResume calls bindBackButton, which
		// replaces it with one that calls onBackPressed, so from the first resume on that is what
		// a click does.
		View backButton = findViewById(R.id.backButton);
		if (backButton != null) {
			backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
		}

        // Only the timeline screen registers for push messages, and only after the Play Services
        // check in startRegistrationService.
        if(this instanceof TimelineActivity){
            startRegistrationService();
        }
	}

	private void setupStatusBar(){
		setStatusBarColor(R.color.colorPrimary);
	}

	/**
	 * Takes a color resource id, not a color value; below Lollipop the call does nothing.
	 */
	public void setStatusBarColor(int color){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			// clear FLAG_TRANSLUCENT_STATUS flag:
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			// The status bar color only takes effect with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set
			// and translucent status cleared, which is why both flag changes come first.
			window.setStatusBarColor(this.getResources().getColor(color));
		}
	}
	/**
	 * Called from every onResume; BaseDrawerActivity extends it and calls super first.
	 */
	protected void bindBackButton() {

		View backButton = findViewById(R.id.backButton);
		if (backButton != null) {
			backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onBackPressed();

                }
            });
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		bindBackButton();

		paused = false;
	}

	@Override
	protected void onDestroy() {
		destroyed = true;
		super.onDestroy();
	}

	public void loadDefaultPhotos(){

		// True when no man-face sample has been saved yet; it is read before anything below saves
		// one.
		boolean loadDefaultRecentPhoto = false;

		if(PrefUtils.getInstance(this).getPathMenFace()==null
				|| PrefUtils.getInstance(this).getPathMenFace().equals("")){
			loadDefaultRecentPhoto = true;
		}else{
			loadDefaultRecentPhoto = false;
		}

		// True only when both the man-face path and the recent-photo list are empty, as on a first
		// run.
		boolean isEmptyArray = false;
		ArrayList<RecentPhotoEntity> recentPhotoEntities = PrefUtils.getInstance(this).getRecentPhotos();
		if(recentPhotoEntities==null
				|| recentPhotoEntities.size()==0){
			if(loadDefaultRecentPhoto){
				isEmptyArray = true;
			}else{
				isEmptyArray = false;
			}
		}else{
			isEmptyArray = false;
		}

		// 0 : man_face.png
		if(PrefUtils.getInstance(this).getPathMenFace()==null
				|| PrefUtils.getInstance(this).getPathMenFace().equals("")){
			// Each sample is saved once: its path in prefs marks it as done, and its file URI is
			// also added to the recent photos.
			Bitmap manFace = BitmapFactory.decodeResource(getResources(), R.drawable.man_face);
			String stringPath = saveBitmap(manFace);
			File file = new File(stringPath);
			// Stored as a file URI string, the same form that goes into the recent photos.
			String stringUri = Uri.fromFile(file).toString();
        	PrefUtils.getInstance(this).setPathMenFace(stringUri);
			RecentPhotoEntity recentPhotoEntity = new RecentPhotoEntity();
			recentPhotoEntity.setImageUrl(stringUri);
			PrefUtils.getInstance(this).addRecentPhoto(recentPhotoEntity);

		}
		// 1 : women_face
		if(PrefUtils.getInstance(this).getPathWomenFace()==null
				|| PrefUtils.getInstance(this).getPathWomenFace().equals("")){
			Bitmap womanFace = BitmapFactory.decodeResource(getResources(), R.drawable.women_face);
			String stringPath = saveBitmap(womanFace);
			File file = new File(stringPath);
			String stringUri = Uri.fromFile(file).toString();
			PrefUtils.getInstance(this).setPathWomenFace(stringUri);

			RecentPhotoEntity recentPhotoEntity = new RecentPhotoEntity();
			recentPhotoEntity.setImageUrl(stringUri);
			PrefUtils.getInstance(this).addRecentPhoto(recentPhotoEntity);

		}
		// 2 : women_face_2
		if(PrefUtils.getInstance(this).getPathWomenFace2()==null
				|| PrefUtils.getInstance(this).getPathWomenFace2().equals("")){
			Bitmap womanFace2 = BitmapFactory.decodeResource(getResources(), R.drawable.women_face_2);
			String stringPath = saveBitmap(womanFace2);
			File file = new File(stringPath);
			String stringUri = Uri.fromFile(file).toString();
			PrefUtils.getInstance(this).setPathWomenFace2(stringUri);

			RecentPhotoEntity recentPhotoEntity = new RecentPhotoEntity();
			recentPhotoEntity.setImageUrl(stringUri);
			PrefUtils.getInstance(this).addRecentPhoto(recentPhotoEntity);

		}

		// Case trace: on a first run (no paths, empty list) both flags are true, so all five
		// samples are saved. If the man face was missing but the list was not empty, this returns
		// after the three faces. If the man face was already saved, loadDefaultRecentPhoto is
		// false, so the back and baby samples below are saved when their own paths are missing.
		if(!isEmptyArray && loadDefaultRecentPhoto){return;}

		// men_back.png
		if(PrefUtils.getInstance(this).getPathMenBack()==null
				|| PrefUtils.getInstance(this).getPathMenBack().equals("")){
			Bitmap menBack = BitmapFactory.decodeResource(getResources(), R.drawable.men_back);
			String stringPath = saveBitmap(menBack);
			File file = new File(stringPath);
			String stringUri = Uri.fromFile(file).toString();
			PrefUtils.getInstance(this).setPathMenBack(stringUri);

			RecentPhotoEntity recentPhotoEntity = new RecentPhotoEntity();
			recentPhotoEntity.setImageUrl(stringUri);
			PrefUtils.getInstance(this).addRecentPhoto(recentPhotoEntity);

		}
		// babe_face.png
		if(PrefUtils.getInstance(this).getPathBabyFace()==null
				|| PrefUtils.getInstance(this).getPathBabyFace().equals("")){
			Bitmap babyFace = BitmapFactory.decodeResource(getResources(), R.drawable.babe_face);
			String stringPath = saveBitmap(babyFace);
			File file = new File(stringPath);
			String stringUri = Uri.fromFile(file).toString();
			PrefUtils.getInstance(this).setPathBabyFace(stringUri);

			RecentPhotoEntity recentPhotoEntity = new RecentPhotoEntity();
			recentPhotoEntity.setImageUrl(stringUri);
			PrefUtils.getInstance(this).addRecentPhoto(recentPhotoEntity);

		}


	}

	private  String saveBitmap(Bitmap bmp)
	{
		String imagePath = "";
		// Samples go to app-private internal storage, so this write needs no storage permission;
		// mkdirs changes nothing when the folder already exists.
		File directory = new File(getFilesDir().getAbsolutePath() + "/SampleImage");
		directory.mkdirs();
		// The name takes a random number 0 to 9999, drawn again while a file of that name exists,
		// so an older sample is never overwritten.
		String fName = "Image-"+ (new Random().nextInt(10000))+".jpg";
		File file = new File (directory, fName);
		while (file.exists ()) file = new File (directory, "Image-"+ (new Random().nextInt(10000))+".jpg");
		FileOutputStream fOut = null;
        try {
			fOut = new FileOutputStream(file);
			// JPEG at quality 100; the stream is flushed and closed before the path is recorded,
			// so the file is complete when returned.
			bmp.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
			imagePath = file.getAbsolutePath();
		} catch (Exception e) {
			try {
				if (fOut != null) fOut.close();
			} catch (Exception ignored) {
			}
			return "";
		}
		return imagePath;

	}

	/**
	 * Returns true and saves the sample photos only when write storage, read storage and camera
	 * are all granted. Otherwise it asks for all three with request code 10191 and returns false,
	 * and the answer arrives in onRequestPermissionsResult.
	 */
	public boolean checkPermissions(){
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (  (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
				LogUtils.log(tag, "Permission is granted");
				loadDefaultPhotos();
				return true;
			} else {
				LogUtils.log(tag, "Permission is revoked");
				ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.CAMERA,}, 10191);
				return false;
			}
		}
		else { //permission is automatically granted on sdk<23 upon installation
			LogUtils.log(tag, "Permission is granted");
			loadDefaultPhotos();

			return  true;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
										   String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Results follow the order of the requested array, so indices 0 to 2 are write storage,
		// read storage and camera. When all three are granted, checkPermissions runs again, now
		// passes and saves the photos; any denial leaves things as they are.
		if (grantResults.length >= 3
				&& grantResults[0] == PackageManager.PERMISSION_GRANTED
				&& grantResults[1] == PackageManager.PERMISSION_GRANTED
				&& grantResults[2] == PackageManager.PERMISSION_GRANTED) {
			LogUtils.log(tag, "Permission: " + permissions[0] + "was " + grantResults[0]);
			//resume tasks needing this permission
			checkPermissions();

		}
	}

    private void startRegistrationService(){
        // The registration service starts only when Play Services is available.
        if (checkPlayServices()) {
            Intent intent = new Intent(this, RegisterIntentService.class);
            startService(intent);
        }
    }

    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        // A resolvable problem shows Google's dialog with request code 9000, and an unresolvable
        // one finishes this activity; both return false, so the service is not started.
        if (result != ConnectionResult.SUCCESS) {
            if(googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, 9000).show();
            } else {
                LogUtils.log(tag, "This device is not supported.");
                finish();
            }
            return false;
        }
        return true;
    }

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Any exception from launching, for example when no app handles the intent, is swallowed:
		// nothing starts and no result comes back.
		try {
			super.startActivityForResult(intent, requestCode);
		} catch (Exception e) {
		}
	}
}
