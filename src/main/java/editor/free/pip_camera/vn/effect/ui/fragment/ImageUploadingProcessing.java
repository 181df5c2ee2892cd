/*
 * Drives one effect-generation run on screen. It uploads each input picture that has a URI, one at
 * a time, then asks the server to render the effect from the returned URLs and the text inputs. It
 * downloads the result to a local file, opens the photo editor and, on the editor's result, may
 * show an interstitial ad before the save screen. Boolean flags record which stage has finished,
 * so the retry button resumes at the first unfinished stage. The editor opens only once both the
 * download has finished and the 20-second timer from onActivityCreated has fired, whichever comes
 * last. While the fragment is paused, the retry UI and the timer's action wait for onResume.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StatFs;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.Target;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.google.android.gms.analytics.HitBuilders;

import editor.free.pip_camera.vn.effect.MainApplication;
import editor.free.pip_camera.vn.effect.ui.activity.ImageSaveActivity;
import editor.free.pip_camera.vn.effect.ui.model.entity.AdvertiseItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.EffectDetail;
import editor.free.pip_camera.vn.effect.ui.model.entity.PictureItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.TextInputItem;
import editor.free.pip_camera.vn.effect.ui.model.entity.UploadImageEntity;
import editor.free.pip_camera.vn.effect.ui.model.network.AppClient;
import editor.free.pip_camera.vn.effect.ui.model.network.CreateImage;
import editor.free.pip_camera.vn.effect.ui.model.network.UploadImageToServer;
import editor.free.pip_camera.vn.effect.ui.widget.AdFBNativeImageLoadingWidget;
import editor.free.pip_camera.vn.effect.utils.AndroidUtils;
import editor.free.pip_camera.vn.effect.utils.LogUtils;
import editor.free.pip_camera.vn.effect.utils.pref.PrefUtils;

import flepsik.github.com.progress_ring.ProgressRingView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import landing.camera.picture_in_picture.R;

import ly.img.android.sdk.exif.modes.ExifModeCopyAll;
import ly.img.android.sdk.models.config.AbstractConfig;
import ly.img.android.sdk.models.config.FontConfig;
import ly.img.android.sdk.models.config.ImageStickerConfig;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.sdk.tools.BrushEditorTool;
import ly.img.android.sdk.tools.ColorAdjustmentTool;
import ly.img.android.sdk.tools.FilterEditorTool;
import ly.img.android.sdk.tools.FocusEditorTool;
import ly.img.android.sdk.tools.StickerEditorTool;
import ly.img.android.sdk.tools.TextEditorTool;
import ly.img.android.ui.activities.PhotoEditorBuilder;

import okhttp3.OkHttpClient;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Network results are observed on the main thread, and onPostExecute, the timer and click handlers
 * also run there, so every stage flag is read and written only on the main thread.
 */
public class ImageUploadingProcessing extends BaseFragment {
    private final String logTag = ImageUploadingProcessing.class.getSimpleName();
    @Bind(R.id.retryButton)
    View mRetryButton;

    @Bind(R.id.textDes)
    TextView mTextDes;

    @Bind(R.id.adWidget)
    AdFBNativeImageLoadingWidget mAdFBNative;

    @Bind(R.id.layoutAdmobNativeWidget)
    View mLayoutAdmobNative;

    @Bind(R.id.circleProcess)
    ProgressRingView mProgressRing;

    @Bind(R.id.processText)
    TextView mProcessText;

    @Bind(R.id.layoutProcess)
    View mLayoutProcess;

    /**
     * Percent estimate advanced at fixed stages: 32 points split across the uploads, then 57 or
     * 45, then 88 or 87. It is only written to the debug log; the ring has its own animation.
     */
    private float progress;

    private EffectDetail effectDetail;

    /**
     * Stage flags, all reset in onActivityCreated. imagesDone is set after every upload,
     * resultReady after the render call returns a URL, and imageLoaded after the result file is
     * downloaded and valid. timeLimitReached is set after the 20-second timer, and adLoaded is set
     * through onAdLoaded.
     */
    private boolean adLoaded = false;
    private boolean imagesDone = false;
    private boolean timeLimitReached = false;
    private boolean resultReady = false;
    private boolean imageLoaded = false;

    /**
     * resultUrl keeps the rendered image URL so a retry can download it again without rendering
     * again; localImagePath is the downloaded file handed to the editor.
     */
    private String resultUrl = "";
    private String localImagePath = "";

    /**
     * pictureItems keeps every picture that has a URI, in input order, and receives the uploaded
     * URLs. pendingPictures is a queue of the same items, drained one per upload. imageCount
     * counts all picture inputs, including those without a URI, and divides the upload progress.
     */
    private ArrayList<PictureItem> pictureItems;
    private LinkedList<PictureItem> pendingPictures;
    private int imageCount = 0;

    private long startTime = 0;


    private Handler timeoutHandler;

    private InterstitialAd interstitialAd;
    private PublisherInterstitialAd publisherInterstitialAd;

    /**
     * Editor output path, set just before an ad is shown so the ad-close listeners can pass it on.
     * While it is empty, onResume still re-runs the time-limit step.
     */
    private String savedImagePath = "";
    /**
     * Set when showRetry ran while paused, so that onResume repeats it.
     */
    private boolean retryPending = false;

    public static ImageUploadingProcessing newInstance(EffectDetail effectDetail) {
        ImageUploadingProcessing imageUploadingProcessing = new ImageUploadingProcessing();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", effectDetail);
        imageUploadingProcessing.setArguments(bundle);
        return imageUploadingProcessing;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.image_uploading_processing_v2;
    }

    @Override
    protected void initData() {
        Bundle bundle = getArguments();
        // Without arguments, effectDetail stays null.
        if (bundle != null) {
            effectDetail = bundle.getParcelable("data");
        }
    }

    private void logProgress() {
        LogUtils.debug(logTag, "process: " + progress);
    }

    private void startProgressAnimation() {
        // Picks a random target between 78 and 98 percent and animates to it over 20 s, the same
        // span as the timeout, so the ring creeps without reaching full until completeProgressRing
        // jumps it there. Example: 85 becomes 0.85, which the listener shows as "85 %".
        int percent = AndroidUtils.randomInt(78, 98);
        final float ringProgress = ((float) percent) / 100;
        mProgressRing.setAnimationDuration(20 * 1000);
        mProgressRing.setProgress(ringProgress);
    }

    private void incrementProgress() {
        // Adds an equal share of 32 points per uploaded image; with imageCount 4, each success
        // adds 8. This runs only after an upload succeeded, so imageCount is at least 1 here.
        progress = (1F / imageCount * 32F) + progress;
        logProgress();
    }

    private void setProgressStepOne() {
        // Fixed step after the render call returns: 57 with picture inputs, 45 without.
        if (imageCount != 0) {
            progress = 57F;
        } else {
            progress = 45F;
        }
        logProgress();
    }

    private void setProgressNearDone() {
        // Fixed step after the result file is downloaded: 88 with picture inputs, 87 without.
        if (imageCount != 0) {
            progress = 88F;
        } else {
            progress = 87F;
        }
        logProgress();
    }

    private void completeProgressRing() {
        // Zero duration makes the jump to full immediate instead of animated.
        mProgressRing.setAnimationDuration(0);
        mProgressRing.setProgress(1F);
    }

    @Override
    protected void initViews(View rootView) {
        super.initViews(rootView);
        // Retry stays hidden until a stage fails.
        mRetryButton.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // With no big native ad stored in preferences, the mAdFBNative widget is shown and loaded;
        // otherwise the layoutAdmobNative container is shown instead.
        if (PrefUtils.getInstance(getContext()).getNativeBigAd() == null) {
            mLayoutAdmobNative.setVisibility(View.GONE);
            mAdFBNative.setVisibility(View.VISIBLE);
            mAdFBNative.loadAd();

        } else {
            mLayoutAdmobNative.setVisibility(View.VISIBLE);
            mAdFBNative.setVisibility(View.GONE);
        }

        // Flags are cleared before any stage starts, since the retry handler and the timer decide
        // what to do from them.
        imagesDone = false;
        imageLoaded = false;
        resultReady = false;
        timeLimitReached = false;
        adLoaded = false;

        // Turns the ring's 0–1 fraction into whole-percent text, truncating: 0.857 shows "85 %".
        mProgressRing.setListener(percent -> mProcessText.setText(((int) (100F * percent) + " %")));

        startUploading();

        loadAd();

        // After 20000 ms the time limit is marked. The editor opens then if the result is already
        // downloaded, otherwise when the download finishes. onDestroy removes this callback.
        timeoutHandler = new Handler();
        timeoutHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                onTimeLimitReached();
            }
        }, 20000L);

        startTime = System.currentTimeMillis();
    }

    private void showProcessLayer() {
        mLayoutProcess.setVisibility(View.VISIBLE);
    }

    private void hideProcessLayer() {
        // INVISIBLE keeps the layer's space in the layout, unlike GONE.
        mLayoutProcess.setVisibility(View.INVISIBLE);
    }

    private void showRetry() {
        // While paused no retry UI is shown; onResume shows it then.
        retryPending = paused;
        if (!paused) {
            mTextDes.setVisibility(View.GONE);
            mRetryButton.setVisibility(View.VISIBLE);
            mProgressRing.setProgress(0F);
            mProgressRing.setAnimationDuration(0);
            hideProcessLayer();
            mRetryButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resumes at the first stage not done. Uploads restart from the beginning,
                    // rendering reuses the uploaded URLs, and downloading reuses resultUrl; if all
                    // three are done, the click does nothing.
                    if (!imagesDone) {
                        startUploading();
                    } else if (!resultReady) {
                        startCreateImage();
                    } else if (!imageLoaded) {
                        loadResultImage(resultUrl);
                    }
                }
            });
        }
    }

    private void startUploading() {
        showProcessLayer();
        mRetryButton.setVisibility(View.INVISIBLE);
        // Both lists are rebuilt from the effect's picture inputs on every call, so a retry
        // uploads all pictures again. Items without a URI are skipped but still counted in
        // imageCount.
        pendingPictures = new LinkedList<>();
        pictureItems = new ArrayList<>();
        try {
            PictureItem[] pictureItemArr = effectDetail.getEffect_info()
                    .getPicture_input();
            imageCount = pictureItemArr.length;
            for (PictureItem e : pictureItemArr) {
                if (e.getImageUri() != null) {
                    pendingPictures.add(e);
                    pictureItems.add(e);
                }
            }
        } catch (Exception e) {
            Crashlytics.logException(e);
            Toast.makeText(getContext(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
        }
        startProgressAnimation();
        uploadNextImage();
    }

    private void uploadNextImage() {
        mTextDes.setVisibility(View.VISIBLE);
        mTextDes.setText(getString(R.string.image_uploading));
        // Uploads run one at a time: each success calls back here, and the empty queue marks
        // imagesDone and starts rendering. The text switches to the generation message after that
        // call.
        if (pendingPictures.isEmpty()) {
            imagesDone = true;
            startCreateImage();
            mTextDes.setText(getString(R.string.image_generation));
        } else {
            PictureItem pictureItem = pendingPictures.poll();
            // The list position is captured before the async call so that onImageUploaded writes
            // the URL to the matching item.
            final int index = pictureItems.indexOf(pictureItem);
            Uri uri = pictureItem.getImageUri();
            // decodeFile returns null for an unreadable path, which fails the upload like a failed
            // request.
            Bitmap bm = BitmapFactory.decodeFile(uri.getPath());
            if (bm == null) {
                onUploadError(new Throwable("cannot decode " + uri.getPath()));
                return;
            }
            // Scaled to the item's width, then compressed as JPEG at quality 90 and encoded as
            // Base64 text for uploadImageV2.
            bm = resizeBitmap(bm, pictureItem.getWidth());
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bm.compress(Bitmap.CompressFormat.JPEG, 90, baos);
            byte[] byteArrayImage = baos.toByteArray();
            String encodedImage = Base64.encodeToString(
                    byteArrayImage, Base64.DEFAULT);
            // The request runs on a new thread and reports on the main thread. retry(5L)
            // resubscribes up to five more times on error before onUploadError runs.
            AppClient.getClient(getContext()).create(
                    UploadImageToServer.class)
                    .uploadImageV2(encodedImage)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers
                            .mainThread()).retry(5L)
                    .subscribe(imageUploadEntity -> onImageUploaded(index,
                                    imageUploadEntity),
                            throwable -> onUploadError(throwable));
        }
    }

    private void onImageUploaded(int index,
                                 UploadImageEntity imageUploadEntity) {
        try {
            // Only a success response stores the returned image URL and advances to the next
            // picture; a failure response shows its info text and the retry button.
            if (imageUploadEntity.isSuccess()) {
                pictureItems.get(index).setImageEphotoUrl(
                        imageUploadEntity.getImage());
                incrementProgress();
                uploadNextImage();
            } else {
                if (!paused) {
                    Toast.makeText(getContext(), imageUploadEntity.getInfo(),
                            Toast.LENGTH_SHORT).show();
                }
                showRetry();
            }
        } catch (Exception e) {
            // Any exception here, such as from a null response, is logged and leads to the retry
            // state.
            Crashlytics.logException(e);
            if (!paused) {
                Toast.makeText(
                        getContext(),
                        getResources().getString(
                                R.string.something_wrong)
                                + ", ex: " + e.getMessage(),
                        Toast.LENGTH_SHORT).show();
            }
            showRetry();
        }
    }

    private void onUploadError(Throwable throwable) {
        // Used both for network errors after the retries and for undecodable files. Toasts are
        // skipped while paused, but the retry state is still recorded through showRetry.
        Crashlytics.logException(throwable);
        if (!paused) {
            Toast.makeText(
                    getContext(),
                    getResources().getString(R.string.something_wrong)
                            + ", ex: " + throwable.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
        showRetry();
    }

    private static Bitmap resizeBitmap(Bitmap bitmap, int boundWidth) {

        // Height keeps the aspect ratio: a 2000x1500 bitmap with boundWidth 1000 gives
        // 1000/2000*1500 = 750.
        int nh = Math.round((float) boundWidth / bitmap.getWidth() * bitmap.getHeight());

        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, boundWidth, nh, false);
        // createScaledBitmap can return the same instance when the size is unchanged, so only a
        // new copy triggers recycling of the original, and the returned bitmap stays usable.
        if (bitmap != scaledBitmap) {
            LogUtils.debug("getResizeBitmap", "bm recycle");
            bitmap.recycle();
        }
        return scaledBitmap;
    }

    public void startCreateImage() {
        showProcessLayer();
        mRetryButton.setVisibility(View.INVISIBLE);
        // URLs are collected in pictureItems order, the same order in which the pictures were
        // uploaded.
        ArrayList<String> ephotoUrls = new ArrayList<>();
        int size = pictureItems.size();
        for (int i = 0; i < size; i++) {
            PictureItem item = pictureItems.get(i);
            ephotoUrls.add(item.getImageEphotoUrl());
        }
        ArrayList<String> strings = new ArrayList<>();
        // Text input values are sent in order. Any exception while reading them is swallowed, and
        // the request goes out with the values gathered so far.
        try {
            TextInputItem[] textInputItems = effectDetail.getEffect_info()
                    .getText_input();
            for (TextInputItem textInputItem : textInputItems) {
                strings.add(textInputItem.getValue());
                LogUtils.debug(logTag,
                        "text: " + textInputItem.getValue());
            }
        } catch (Exception e) {
        }
        // Sends the effect id, the texts, the uploaded URLs and the first value of getScreenSize
        // as a string. Like the uploads, it retries five times before onCreateImageError runs.
        AppClient.getClient(getContext()).create(
                CreateImage.class)
                .uploadImageV2(effectDetail.getId(), strings,
                        ephotoUrls, "" + AndroidUtils.getScreenSize(getActivity())[0])
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .retry(5L)
                .subscribe(imageUploadEntity -> onCreateImageSuccess(
                                imageUploadEntity),
                        throwable -> onCreateImageError(throwable));
    }

    private void onCreateImageSuccess(UploadImageEntity imageUploadEntity) {
        try {
            // resultReady is set only after the URL is stored and the download has started, so an
            // exception before that leaves it false and retry renders again.
            resultUrl = imageUploadEntity.getImage();
            setProgressStepOne();
            loadResultImage(resultUrl);
            resultReady = true;
        } catch (Exception e) {
            if (!paused) {
                Toast.makeText(getContext(),
                        getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            }
            resultReady = false;
            showRetry();
            LogUtils.debug(logTag, "exception: " + e.toString());
            Crashlytics.logException(e);
        }
    }

    private void onCreateImageError(Throwable throwable) {
        LogUtils.debug(logTag, "ex: " + throwable.getMessage());
        Crashlytics.logException(throwable);
        resultReady = false;
        showRetry();
    }

    /**
     * Each call runs a new AsyncTask, whose result comes back through onPostExecute on the main
     * thread.
     */
    private void loadResultImage(String url) {
        LogUtils.debug(logTag, "loadImageResultV2");
        DownloadImageTask downloadImageTask = new DownloadImageTask(url);
        downloadImageTask.execute();
    }

    /**
     * Downloads the rendered image to a file and returns its path, or "" for low space, a timeout,
     * an error or a file that is not an image.
     */
    public class DownloadImageTask extends AsyncTask<Void, Void, String> {
        private String imageUrl;
        /**
         * Taken at construction, so the timing hit covers both the wait in the queue and the
         * download.
         */
        private long startTime;

        public DownloadImageTask(String imageUrl) {
            this.imageUrl = imageUrl;
            startTime = System.currentTimeMillis();
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                // Free space on the cache volume (blockSize * availableBlocks) is compared. Under
                // 20 MiB the toast is shown on the main thread and the task returns "".
                StatFs stat = new StatFs(getContext().getCacheDir().getAbsolutePath());
                long bytesAvailable = (long) stat.getBlockSize() * (long) stat.getAvailableBlocks();
                long megAvailable = bytesAvailable / 1048576;
                System.out.println("Megs :" + megAvailable);
                if (megAvailable < 20) {
                    String message = getString(R.string.donot_have_any_space);
                    getActivity().runOnUiThread(() -> Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show());
                    return "";
                }
            } catch (Exception e) {

            }
            // If the space check throws, the download still runs.
            try {
                // Glide's URL loader is registered again on each run with an OkHttp client that
                // carries the app header interceptor and 120-second timeouts, so the download
                // below goes through it.
                final OkHttpClient.Builder builder = new OkHttpClient.Builder()
                        .addInterceptor(AppClient.getInterceptForHeader(getContext()))
                        .readTimeout(120L,
                                TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .connectTimeout(120L, TimeUnit.SECONDS)
                        .writeTimeout(120L,
                                TimeUnit.SECONDS);
                Glide.get(getContext()).register(GlideUrl.class,
                        InputStream.class,
                        new OkHttpUrlLoader.Factory(builder.build()));
                // downloadOnly at original size fetches the file without decoding it. get blocks
                // this background thread for at most 120 s and throws on timeout or failure.
                File file = Glide.with(getContext())
                        .load(imageUrl)
                        .downloadOnly(Target.SIZE_ORIGINAL,
                                Target.SIZE_ORIGINAL)
                        .get(120L, TimeUnit.SECONDS);
                // A file that does not parse as an image falls through to return "".
                boolean isImage = isValidImage(file, imageUrl);
                if (isImage) {
                    String imagePath = file.getAbsolutePath();
                    LogUtils.debug(logTag, "imageLocation: "
                            + imagePath);
                    return imagePath;
                }
            } catch (Exception e) {
                LogUtils.debug(logTag, "ex: " + e.getMessage());
                // An exception with a null or empty message is replaced by one naming the URL, so
                // the crash report still identifies the image.
                if (e.getMessage() != null
                        && !e.getMessage().equals("")) {
                    Crashlytics.logException(e);
                } else {
                    Crashlytics.logException(new Throwable(
                            "Image Uploading Process failed, image:  "
                                    + imageUrl));
                }
            }
            return "";
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // An empty result marks the download as failed and offers retry, which calls
            // loadResultImage with the same resultUrl.
            if (result.equals("")) {
                if (!paused) {
                    Toast.makeText(getContext(), getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
                imageLoaded = false;
                showRetry();
            } else {
                long endTime = System.currentTimeMillis();
                // Download time in milliseconds is sent to analytics as a timing hit.
                MainApplication.getTracker()
                        .send(new HitBuilders.TimingBuilder()
                                .setCategory("image")
                                .setVariable("image")
                                .setValue(endTime
                                        - startTime)
                                .build());
                imageLoaded = true;
                localImagePath = result;
                setProgressNearDone();
                onImageLoadFinished();
            }
        }
    }

    /**
     * inJustDecodeBounds reads only the header; BitmapFactory leaves outWidth and outHeight at -1
     * when the file cannot be decoded.
     */
    private static boolean isValidImage(File file, String imageUrl) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth == -1 || options.outHeight == -1) {
            Crashlytics.logException(new Throwable(imageUrl + ", is not image"));
            return false;
        }
        return true;
    }

    private void openPhotoEditor() {
        // The ring jumps to 100 % as the editor opens.
        completeProgressRing();
        SettingsList settingsList = new SettingsList();
        settingsList.getConfig().setTools(new TextEditorTool(R.string.text, R.drawable.imgly_icon_tool_text),
                new StickerEditorTool(R.string.sticker, R.drawable.imgly_icon_tool_sticker),
                new FilterEditorTool(R.string.filter, R.drawable.imgly_icon_tool_filters),
                new ColorAdjustmentTool(R.string.adjust, R.drawable.imgly_icon_tool_adjust),
                new FocusEditorTool(R.string.focus, R.drawable.imgly_icon_tool_focus),
                new BrushEditorTool(R.string.brush, R.drawable.imgly_icon_tool_brush));

        // Edited output goes into a SampleImage folder under the app cache; mkdirs runs only when
        // the folder is missing.
        String filePathRoot = getContext().getCacheDir().getAbsolutePath();

        File exportDir = new File(filePathRoot + "/Ephoto360/SampleImage");
        if (!exportDir.exists()) {
            exportDir.mkdirs();
        }

        // The editor loads the downloaded file and exports at JPEG quality 100 with the "ephoto_"
        // prefix, keeping the source and always writing an output file.
        settingsList.getSettingsModel(EditorLoadSettings.class)
                .setImageSourcePath(localImagePath).getSettingsModel(EditorSaveSettings.class).setJpegQuality(100).setExportDir(exportDir.getAbsolutePath())
                .setExportPrefix("ephoto_").setSavePolicy(EditorSaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT);

        settingsList.getSettingsModel(EditorSaveSettings.class).setExifMode(new ExifModeCopyAll());

        // Local stickers are inserted at index 0, ahead of the editor's own; the font list is
        // replaced as a whole.
        settingsList.getConfig().getStickerConfig().addAll(0, getStickerConfigs(getContext()));
        settingsList.getConfig().setFonts(getFontConfigs());
        mTextDes.setText("");
        // Request code 11112 is the one onActivityResult checks; the host activity, not this
        // fragment, starts the editor.
        new PhotoEditorBuilder(getActivity()).setSettingsList(settingsList).startActivityForResult(getActivity(), 11112);
    }

    public static ArrayList<ImageStickerConfig> getStickerConfigs(Context context) {
        ArrayList<ImageStickerConfig> stickerConfigList = new ArrayList<ImageStickerConfig>();
        // 58 sticker items
        for (int i = 1; i <= 58; i++) {
            // Drawables are looked up by name: item 3 uses sticker_preview_3 as its icon and
            // sticker_3 as its image, both under the text label.
            stickerConfigList.add(new ImageStickerConfig(R.string.text, AndroidUtils.getDrawableId(context, "sticker_preview_" + i),
                    AndroidUtils.getDrawableId(context, "sticker_" + i)));
        }
        return stickerConfigList;
    }

    public static ArrayList<AbstractConfig.FontConfigInterface> getFontConfigs() {
        // Each entry maps a font name to the path fonts/<name>.ttf, and the list order is the
        // order handed to the editor.
        ArrayList<AbstractConfig.FontConfigInterface> fontConfigList = new ArrayList<>();
        addFontConfig(fontConfigList, "VNF_Cinnamon_Cake_ttf_12bfe");
        fontConfigList.add(new FontConfig("RixLoveFool", "fonts/RixLoveFool.ttf"));
        addFontConfig(fontConfigList, "UTMAlbaMatter");
        addFontConfig(fontConfigList, "UVNBanhMi");
        addFontConfig(fontConfigList, "UVNKeChuyen2");
        addFontConfig(fontConfigList, "UVNKieu_R");
        addFontConfig(fontConfigList, "VNF-Cariar_Dreams_Regular");
        addFontConfig(fontConfigList, "VNF-FilosofiaOT_Regular_0_ttf_ef9a3");
        addFontConfig(fontConfigList, "VNF_Corinthia_ttf_36453");
        addFontConfig(fontConfigList, "VNF_LEVIBRUSH_ttf_6e982");
        addFontConfig(fontConfigList, "VNF_OMM_ttf_c5e5c");
        addFontConfig(fontConfigList, "VNF_ProximaNova-Regular_ttf_9bc60");
        addFontConfig(fontConfigList, "VNF_Sacramento-Regular");
        return fontConfigList;
    }

    public static void addFontConfig(ArrayList<AbstractConfig.FontConfigInterface> list, String name) {
        // Example: "UVNBanhMi" becomes a font named "UVNBanhMi" at "fonts/UVNBanhMi.ttf".
        list.add(new FontConfig(name, "fonts/" + name + ".ttf"));
    }

    private void loadAd() {
        // When the random value is above 50, or the app is ad-free, no interstitial is requested
        // and adLoaded is simply set. With no ad object, showAdThenFinish then goes straight to
        // the save screen.
        int percent = AndroidUtils.randomInt(0, 100);
        if (percent > 50 || AndroidUtils.isAdFree(getContext())) {
            onAdLoaded();
        } else {
            AdvertiseItem advertiseItem = PrefUtils.getInstance(getContext()).getBannerMediumAd();
            // The stored medium banner entry picks the network: "adx" loads a publisher
            // interstitial, "admob" an AdMob one, and any other brand counts as loaded. With no
            // entry, nothing is requested and adLoaded stays false.
            if (advertiseItem != null) {
                if (advertiseItem.getAd_brand().equals("adx")) {
                    loadPublisherAd(advertiseItem.getCode());
                } else if (advertiseItem.getAd_brand().equals("admob")) {
                    loadAdmobInterstitial(advertiseItem.getCode());
                } else {
                    onAdLoaded();
                }
            }
        }
    }

    private void loadAdmobInterstitial(String adUnitId) {

        LogUtils.debug(logTag + "ad", "loadAd");

        // The ad object is kept in a field so showAdThenFinish can show it; closing the ad
        // continues to the save screen with savedImagePath.
        interstitialAd = new InterstitialAd(getContext());
        interstitialAd.setAdUnitId(adUnitId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                openSaveActivity(savedImagePath);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                LogUtils.debug(logTag + "ad", "loadAd Successed");
                onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load leaves adLoaded false, so the save screen opens without the ad.
                LogUtils.debug(logTag + "ad", "ibra onAdFailedToLoad " + errorCode);
                super.onAdFailedToLoad(errorCode);
            }
        });
        requestAdmobAd();
    }

    private void requestAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
    }

    private void loadPublisherAd(String adUnitId) {
        // Same flow as the AdMob interstitial but with the publisher ad types; showAdThenFinish
        // tries the AdMob object first.
        publisherInterstitialAd = new PublisherInterstitialAd(getContext());
        publisherInterstitialAd.setAdUnitId(adUnitId);
        publisherInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                openSaveActivity(savedImagePath);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
            }
        });

        requestPublisherAd();
    }

    private void requestPublisherAd() {
        PublisherAdRequest adRequest = new PublisherAdRequest.Builder().build();

        publisherInterstitialAd.loadAd(adRequest);
    }

    private void onImageLoadFinished() {
        // Also reached from onTimeLimitReached, so the flag is set here as well as in
        // onPostExecute.
        imageLoaded = true;

        if (!paused) {

            LogUtils.debug(logTag, "finishLoadImage");
            // The editor opens here only after the timer has fired; otherwise the timer's callback
            // opens it. Paused calls do nothing, and onResume repeats the time-limit step.
            if (timeLimitReached) {
                openPhotoEditor();
            }
        }
    }

    private void showAdThenFinish(String imagePath) {
        // The path is stored first because the ad's close listener reads it. Tries the AdMob
        // interstitial, then the publisher one, and otherwise goes straight to saving.
        savedImagePath = imagePath;
        if (adLoaded) {
            if (interstitialAd != null) {
                interstitialAd.show();
            } else if (publisherInterstitialAd != null) {
                publisherInterstitialAd.show();
            } else {
                openSaveActivity(imagePath);
            }
        } else {
            openSaveActivity(imagePath);
        }

    }

    private void openSaveActivity(String imagePath) {
        // Casts the context to Activity to start the save screen, then finishes the host activity
        // so back does not return here.
        ImageSaveActivity.start((Activity) getContext(), imagePath, effectDetail.getId());
        getActivity().finish();
    }

    private void onAdLoaded() {
        LogUtils.debug(logTag, "finishLoadAd");
        adLoaded = true;
    }

    private void onTimeLimitReached() {
        // Marks the limit. If the image is ready and the fragment is not paused, the editor opens
        // right away; otherwise onImageLoadFinished or onResume opens it later.
        LogUtils.debug(logTag, "reachLimitTime");
        timeLimitReached = true;
        if (!paused && imageLoaded) {
            onImageLoadFinished();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Replays a retry prompt that was deferred while paused.
        if (retryPending) {
            showRetry();
        }
        // Until an edited image path exists, a reached time limit is applied again on resume,
        // which opens the editor if the download finished while paused.
        if (timeLimitReached && (savedImagePath == null || savedImagePath.equals(""))) {
            onTimeLimitReached();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the pending timeout so it cannot fire after the fragment is destroyed.
        if (timeoutHandler != null) {
            timeoutHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 11112 is the editor request. RESULT_OK reads the exported path from "RESULT_IMAGE_PATH"
        // and goes on to the ad and the save screen; any other result closes the activity. The
        // source path is only logged.
        if (requestCode == 11112) {
            if (resultCode == Activity.RESULT_OK) {
                String resultPath = data.getStringExtra("RESULT_IMAGE_PATH");
                String sourcePath = data.getStringExtra("SOURCE_IMAGE_PATH");
                LogUtils.debug("onActivityResult", "source: " + sourcePath + ", result: " + resultPath);
                showAdThenFinish(resultPath);
            } else {
                getActivity().finish();
            }
        }
    }
}
