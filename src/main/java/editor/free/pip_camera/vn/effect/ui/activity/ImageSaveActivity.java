/*
 * Shows a finished image and lets the user copy it into the public Pictures folder or share it. It
 * also lists related effects and may prompt for a rating. The image path and effect id arrive as
 * intent extras read in onInitialize, and onCreate relies on them and on the bound views being set
 * once super.onCreate returns. Save and share both go through saveImage, which copies only once:
 * after savedImagePath is set, later calls only rescan and report. The rate panel depends on a
 * show threshold and an image counter kept in PrefUtils.
 */
package editor.free.pip_camera.vn.effect.ui.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;

import editor.free.pip_camera.vn.effect.MainApplication;
import editor.free.pip_camera.vn.effect.ui.adapter.ListEffectHorizontalAdapter;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectAdItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectData;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectItem;
import editor.free.pip_camera.vn.effect.ui.model.network.AppClient;
import editor.free.pip_camera.vn.effect.ui.model.network.GetListEffect;
import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import editor.free.pip_camera.vn.effect.utils.LogUtils;
import editor.free.pip_camera.vn.effect.utils.MarginDecorationForRelativeEffect;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import hotchemi.android.rate.AppRate;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Arrays;

import landing.camera.picture_in_picture.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageSaveActivity extends BaseActivity {
    private final String tag = ImageSaveActivity.class.getSimpleName();

    /**
     * The extras "data" (image path) and "effectId" are the keys onInitialize reads. With
     * CLEAR_TOP and SINGLE_TOP, an instance already in the task is reused and the activities above
     * it are closed.
     */
    public static void start(Activity activity, String stringPath, String effectId) {
        Intent intent = new Intent(activity, ImageSaveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", stringPath);
        intent.putExtra("effectId", effectId);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
    }

    /**
     * Same extras as start. The caller receives RESULT_OK once onImageSaved has run, which happens
     * after either a save or a share.
     */
    public static void startForResult(Activity activity, int requestCode, String stringPath, String effectId) {
        Intent intent = new Intent(activity, ImageSaveActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("data", stringPath);
        intent.putExtra("effectId", effectId);
        activity.startActivityForResult(intent, requestCode);
        activity.overridePendingTransition(R.anim.activity_enter_from_left, R.anim.activity_hide);
    }

    private String dataPath;
    private String effectId;

    @Override
    protected void onInitialize() {
        super.onInitialize();
        Intent intent = getIntent();
        // With no intent both fields stay null. Glide then has no path to load, and copyToGallery
        // fails inside its try, so the user sees the error toast.
        if (intent != null) {
            dataPath = intent.getStringExtra("data");
            effectId = intent.getStringExtra("effectId");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_save_activity;
    }

    @Override
    protected int getContainerId() {
        // Returns 0 because this screen pushes no fragments and so needs no container id.
        return 0;
    }

    /**
     * Adds zoom and pan to mImageView. It has to be told whenever the drawable changes.
     */
    private PhotoViewAttacher photoViewAttacher;

    @Bind(R.id.imageView)
    ImageView mImageView;

    @Bind(R.id.save)
    View mSave;

    @Bind(R.id.share)
    View mShare;

    @Bind(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @Bind(R.id.backgroundTransparent)
    View mBackgroundTransparent;

    @Bind(R.id.rateView)
    View mRateView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The attacher is created before the bitmap has loaded, so onResourceReady calls update()
        // to re-measure the new drawable.
        photoViewAttacher = new PhotoViewAttacher(mImageView);
        Glide.with(this).load(dataPath).asBitmap().format(DecodeFormat.PREFER_ARGB_8888).into(new BitmapImageViewTarget(mImageView) {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                super.onResourceReady(resource, glideAnimation);
                photoViewAttacher.update();
            }
        });
        setStatusBarColor(R.color.md_blue_grey_800);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        final MarginDecorationForRelativeEffect decoration = new MarginDecorationForRelativeEffect(this);
        mRecyclerView.addItemDecoration(decoration);

        loadRelatedEffects();
        // Loaded before checkShowRateView runs, because showRateView applies this animation.
        slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_from_bottom);
        checkShowRateView();
    }

    /**
     * Tell the media scanner about the new file so that it is immediately
     * available to the user.
     */
    private void scanSavedImage() {
        // Called only from onImageSaved, by which point savedImagePath is set. Passing null as the
        // MIME type lets the scanner work it out from the .jpg extension.
        MediaScannerConnection.scanFile(this,
                new String[] { savedImagePath }, null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @Override
                    public void onScanCompleted(String path, Uri uri) {
                        LogUtils.logInfo("ExternalStorage", "Scanned " + path + ":");
                        LogUtils.logInfo("ExternalStorage", "-> uri=" + uri);
                    }
                });
    }

    @OnClick(R.id.share)
    public void onClickShare(View view) {
        // On a first share with no prior save, the file is copied silently with no toast. If that
        // copy fails, savedImagePath stays null and the next check stops with a toast.
        if (savedImagePath == null) {
            saveImage(false);
        }
        if (savedImagePath == null) {
            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            return;
        } else if (!(new File(savedImagePath)).exists()) {
            Toast.makeText(this, getString(R.string.something_wrong) + getString(R.string.file_did_not_exist), Toast.LENGTH_SHORT).show();
            return;
        }

        MainApplication.getTracker().send(new HitBuilders.EventBuilder("action", "share").build());
        LogUtils.logDebug(tag, "imagePath: " + savedImagePath);
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND);
        try {
            share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(savedImagePath)));
            share.setType("image/jpeg");
            // Any exception from building the file URI or starting the chooser ends in the generic
            // toast.
            startActivity(Intent.createChooser(share, getResources().getText(R.string.share_to)));
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.save)
    public void onSave(View view) {
        saveImage(true);
    }

    /**
     * showToast is true for an explicit save and false when share triggers the save. Example:
     * tapping save twice makes one file but shows two toasts, because the second tap finds
     * savedImagePath set and only rescans.
     */
    private void saveImage(boolean showToast) {
        if (savedImagePath != null) {
            onImageSaved(showToast);
        } else {
            LogUtils.log(tag, "mStringPath: " + dataPath);
            copyToGallery(dataPath, showToast);
        }
    }

    /**
     * Null until a copy has finished. After that it holds the absolute path of the copy in
     * Pictures, which save and share then reuse.
     */
    private String savedImagePath;
    private void copyToGallery(String stringPath, boolean showToast) {
        File imageDirectory = new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EPhoto360");

        if (!imageDirectory.exists()) {
            // The result of mkdirs is not checked. If the folder cannot be made, opening the
            // output in copyFile throws and the catch below reports it.
            imageDirectory.mkdirs();
        }
        final File file;
        try {
            file = new File(imageDirectory, "ephoto_" + System.currentTimeMillis() + ".jpg");
            // copyFile throws when the copy did not complete, so the path below is stored only for
            // a finished copy.
            copyFile(new File(stringPath), file);

            savedImagePath = file.getAbsolutePath();

            LogUtils.log(tag, "mStringPathImageDirectoryBeingSaved: " + savedImagePath);
            onImageSaved(showToast);
        } catch (Exception e) {
            Crashlytics.logException(e);
            Toast.makeText(this, getString(R.string.something_wrong) + ", ex: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            LogUtils.log(tag, "ex: " + e.getMessage());
        }
    }

    /**
     * Runs after every save or share once a copy exists. It rescans and sets the same RESULT_OK
     * each time.
     */
    private void onImageSaved(boolean showToast) {
        scanSavedImage();
        if (showToast) {
            Toast.makeText(this, getString(R.string.saved_in_your_gallery) + ". Path: " + savedImagePath, Toast.LENGTH_LONG).show();
        }
        setResult(Activity.RESULT_OK);
    }

    public void loadRelatedEffects() {
        // enqueue runs the request asynchronously, and Retrofit delivers the callbacks on the main
        // thread. Replies are ignored once destroyed is set, so no adapter is attached to a
        // finished screen.
        AppClient.getClient(this).create(GetListEffect.class)
                .relationEffect("1", effectId)
                .enqueue(new Callback<EffectData>() {
                    @Override
                    public void onResponse(Call<EffectData> call, Response<EffectData> response) {
                        if (!destroyed) {
                            try {
                                // A response without a body passes null, which showRelatedEffects
                                // ignores. Exceptions thrown while building the list are sent to
                                // Crashlytics.
                                showRelatedEffects(response.body());
                            } catch (Exception e) {
                                Crashlytics.logException(e);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<EffectData> call, Throwable t) {
                        if (destroyed) {

                        }
                    }
                });
    }

    /**
     * Ad entries replace items at positions 5, 10 and 15 rather than being inserted. Example: with
     * 12 effects, positions 5 and 10 become ads and the list stays 12 long. The raw ArrayList lets
     * EffectItem and EffectAdItem share one list. A null effect list yields an empty adapter.
     */
    private void showRelatedEffects(EffectData effectData) {
        if (effectData != null) {
            EffectItem[] datas = effectData.getEffect_list();
            if (datas == null) {
                datas = new EffectItem[0];
            }
            ArrayList items = new ArrayList<>(Arrays.asList(datas));
            try {
                int size = items.size();
                if (size > 5) {
                    items.set(5, EffectAdItem.instanceAdHorizontalFB());
                }
                if (size > 10) {
                    items.set(10, EffectAdItem.instanceAdHorizontalFB());
                }
                if (size > 15) {
                    items.set(15, EffectAdItem.instanceAdHorizontalFB());
                }
            } catch (Exception e) {

            }
            ListEffectHorizontalAdapter listEffectHorizontalAdapter = new ListEffectHorizontalAdapter(items);
            mRecyclerView.setAdapter(listEffectHorizontalAdapter);
        }
    }

    /**
     * Rate application
     */
    Animation slideAnimation;


    /**
     * A user who already agreed gets a show count of -1, which never shows the prompt; otherwise
     * each finished image bumps a counter and, when online and the counter has reached the stored
     * show count, the prompt slides in after two seconds.
     */
    private void checkShowRateView() {
        boolean isUserAgreed = AppRate.with(ImageSaveActivity.this).shouldShowRateDialog();
        LogUtils.log(tag, "isUserAgreed " + isUserAgreed);
        if (isUserAgreed) {
            PrefUtils.getInstance(this).setRateShowTimes(-1);
        } else {
            boolean isNetworkAvailable = AndroidUtils.isNetworkAvailable(this);
            PrefUtils.getInstance(this).incrementFinishCreateImageCount();
            int showTimes = PrefUtils.getInstance(this).getRateShowTimes();
            // The counter is bumped on every pass through this branch, even when the panel is not
            // shown. Example: after "no" the threshold is 15 and the count is 0, so the panel
            // returns on the 15th later image if the device is online. After "later" it returns on
            // the 10th.
            if (isNetworkAvailable && showTimes > 0
                    && PrefUtils.getInstance(this).getFinishCreateImageCount() >= showTimes) {
                // The Handler is created on the main thread in onCreate, so showRateView runs
                // there two seconds later.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showRateView();
                    }
                }, 2000);
            }
        }
    }

    private void showRateView() {
        // setAnimation attaches the slide so it plays when the view is next drawn visible. The
        // overlay follows 300 ms later.
        mRateView.setAnimation(slideAnimation);
        mRateView.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBackgroundTransparent.setVisibility(View.VISIBLE);
            }
        }, 300);
    }

    /**
     * Hides the panel and the overlay and clears the animation so it does not replay, then opens
     * the dialog. The stored threshold and count are left unchanged here.
     */
    @OnClick(R.id.yes)
    public void onYesRate() {
        MainApplication.getTracker().send(new HitBuilders.EventBuilder("rate", "yes_button").build());
        mBackgroundTransparent.setVisibility(View.GONE);
        mRateView.setAnimation(null);
        mRateView.setVisibility(View.GONE);
        showRateDialog();
    }

    @OnClick(R.id.no)
    public void onNoRate() {
        MainApplication.getTracker().send(new HitBuilders.EventBuilder("rate", "no_button").build());
        mBackgroundTransparent.setVisibility(View.GONE);
        mRateView.setAnimation(null);
        mRateView.setVisibility(View.GONE);
        // Saying no raises the threshold to 15 and restarts the count from zero.
        PrefUtils.getInstance(this).setRateShowTimes(15);
        PrefUtils.getInstance(this).resetFinishCreateImageCount();
    }

    @OnClick(R.id.backgroundTransparent)
    public void onBackgroundClicked() {
    }

    /**
     * Dismissing the dialog by tapping outside changes neither stored value. The count is
     * therefore still at or above the threshold, so the panel comes back on the next image if the
     * device is online.
     */
    private void showRateDialog() {
        new MaterialDialog.Builder(this)
                .content(R.string.can_you_support_me_for_5_star)
                .positiveText(R.string.sure)
                .negativeText(R.string.later)
                .canceledOnTouchOutside(true)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        MainApplication.getTracker().send(new HitBuilders.EventBuilder("rate", "go_to_store").build());
                        PrefUtils.getInstance(ImageSaveActivity.this).setRateShowTimes(-1);
                        final String packageName = getPackageName();
                        try {
                            // Tries the store app's market URI first and falls back to the web
                            // store page when no app can handle it.
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
                        } catch (ActivityNotFoundException anfe) {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
                        }
                    }
                }).onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        MainApplication.getTracker().send(new HitBuilders.EventBuilder("rate", "later_button").build());

                        // "Later" sets a threshold of 10 and restarts the count.
                        PrefUtils.getInstance(ImageSaveActivity.this).setRateShowTimes(10);
                        PrefUtils.getInstance(ImageSaveActivity.this).resetFinishCreateImageCount();
                    }
                }).show();
    }

    /**
     * Copies the whole source via transferTo. Errors while opening or transferring reach the
     * caller once both channels are closed, as do failures while closing.
     */
    @SuppressWarnings("resource")
    private void copyFile(File sourceFile, File destFile) throws IOException {
        FileChannel source = null;
        FileChannel destination = null;
        IOException error = null;
        try {
            // The destination is opened first, so when the source cannot be opened, an empty
            // destination file has already been created.
            destination = new FileOutputStream(destFile).getChannel();
            source = new FileInputStream(sourceFile).getChannel();
            source.transferTo(0, source.size(), destination);
            // The source is closed again further down. Closing an already closed FileChannel has
            // no effect.
            source.close();
        } catch (Exception e) {
            LogUtils.log(tag, "ex: " + e.getMessage());
            // Wraps any exception, including runtime ones, in an IOException so the caller handles
            // a single type.
            error = new IOException(e);
        }
        if (source != null) {
            source.close();
        }
        if (destination != null) {
            destination.close();
        }
        if (error != null) {
            throw error;
        }
    }
}
