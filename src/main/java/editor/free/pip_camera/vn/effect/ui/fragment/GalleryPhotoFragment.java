/*
 * Collects image files from shared external storage, shows them in a three-column grid, and opens
 * the chosen one in the PhotoEditor SDK. loadImages first scans the EPhoto360 folder under
 * Pictures, then recursively walks the public Pictures, DCIM and Downloads folders, and on KitKat
 * and later the Documents folder. It gathers .jpg, .jpeg and .png files into imageFiles, sorts
 * them newest first and hands them to the adapter. The skipAppFolder flag, shared with scanFiles,
 * keeps EPhoto360 folders from being scanned twice, and the whole scan runs on the calling thread.
 * onFileChosen, the adapter callback, builds a SettingsList and starts the editor for result from
 * the host activity with request code 129.
 */
package editor.free.pip_camera.vn.effect.ui.fragment;

import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import editor.free.pip_camera.vn.effect.ui.adapter.GalleryGridAdapter;
import editor.free.pip_camera.vn.effect.ui.adapter.GalleryGridAdapterListener;
import editor.free.pip_camera.vn.effect.utils.AndroidUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import landing.camera.picture_in_picture.R;

import ly.img.android.sdk.exif.modes.ExifModeCopyAll;
import ly.img.android.sdk.models.config.Divider;
import ly.img.android.sdk.models.state.EditorLoadSettings;
import ly.img.android.sdk.models.state.EditorSaveSettings;
import ly.img.android.sdk.models.state.manager.SettingsList;
import ly.img.android.sdk.tools.BrushEditorTool;
import ly.img.android.sdk.tools.ColorAdjustmentTool;
import ly.img.android.sdk.tools.CropEditorTool;
import ly.img.android.sdk.tools.FilterEditorTool;
import ly.img.android.sdk.tools.FocusEditorTool;
import ly.img.android.sdk.tools.OrientationEditorTool;
import ly.img.android.sdk.tools.StickerEditorTool;
import ly.img.android.sdk.tools.TextEditorTool;
import ly.img.android.ui.activities.PhotoEditorBuilder;

/**
 * gallery photo fragment
 */

public class GalleryPhotoFragment extends BaseRecyclerFragment implements GalleryGridAdapterListener {
    /**
     * Static, so every instance shares it; it starts at 2 and onCreate replaces it with the value
     * AndroidUtils.dpToPx returns for 2.0.
     */
    private static int spacing = 2;
    private GalleryGridAdapter adapter;
    private ArrayList<File> imageFiles;
    private boolean loading = true;
    /**
     * False only during the first scan; afterwards, any subfolder whose name contains EPhoto360 is
     * skipped.
     */
    private boolean skipAppFolder = false;

    @Override
    protected int getLayoutId() {
        return R.layout.list_gallery_fragment;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs after onAttach, so getContext already returns the stored context.
        spacing = AndroidUtils.dpToPx(getContext(), 2.0);
    }

    public void refresh(){
        // Shows the spinner before the rescan; loadImages hides it again when it finishes.
        progressBar.setVisibility(View.VISIBLE);
        loadImages();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = new GalleryGridAdapter(getContext());
        adapter.setListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        // Three spans match the position < 3 test in the decoration, which gives only the first
        // row top spacing.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        mRecyclerView.addItemDecoration(createItemDecoration());
        loadImages();
    }

    private RecyclerView.ItemDecoration createItemDecoration(){
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Returns -1 for a view that is being removed; that fails the position >= 0 test,
                // so such a view gets no top spacing.
                int position = parent.getChildAdapterPosition(view);
                // Each cell gets spacing on its left, right and bottom, so neighbouring cells sit
                // twice spacing apart; for example, with spacing 2, columns are 4 pixels apart and
                // 2 pixels from the edges.
                outRect.left = spacing;
                outRect.right = spacing;
                outRect.bottom = spacing;

                // Positions 0 to 2, the first row of the 3 columns, get top spacing.
                if (position >= 0 && position < 3) {// first items get top spacing
                    outRect.top = spacing;
                }
            }
        };
    }

    private void loadImages(){
        // A new list on each call, so repeated loads do not duplicate files.
        imageFiles = new ArrayList<>();
        skipAppFolder = false;
        // Scanned with skipAppFolder false, so this folder and all its subfolders, including any
        // named EPhoto360, are collected first.
        scanDirectory(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "EPhoto360"));
        // From here on, the EPhoto360 folder met again inside Pictures is skipped, so its files
        // are not added twice.
        skipAppFolder = true;
        scanDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        scanDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM));
        scanDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS));
        // DIRECTORY_DOCUMENTS exists only from API 19, KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            scanDirectory(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS));
        }

        // sort image list by modified date, newest first
        if(imageFiles.size() > 0) {
            // Orders by lastModified, largest first; for example, files modified at 200 and 100
            // sort as 200, then 100. Collections.sort is stable, so files with equal times keep
            // their scan order.
            Collections.sort(imageFiles, new Comparator() {
                public int compare(Object obj1, Object obj2) {
                    return compareFiles((File) obj1, (File) obj2);
                }

                public int compareFiles(File file1, File file2) {
                    if (file1.lastModified() > file2.lastModified()) {
                        return -1;
                    } else if (file1.lastModified() < file2.lastModified()) {
                        return 1;
                    } else {
                        return 0;
                    }
                }
            });
        }

        // An empty scan also replaces the old items and shows the content.
        adapter.setItems(imageFiles);

        // Also registers the scroll listener again through BaseRecyclerFragment.
        setContentVisible(true);
        progressBar.setVisibility(View.GONE);

        loading = false;
    }

    private void scanDirectory(File rootFolder) {
        // listFiles returns null when the folder is missing or unreadable, so such roots are
        // skipped without error.
        File[] files = rootFolder.listFiles();
        if (files != null) {
            scanFiles(files);
        }
    }

    private void scanFiles(File[] files) {
        for (File file : files) {
            if (file.isDirectory()) {
                // skip hidden folders, and the app folder once it has been scanned
                if(file.getName().toLowerCase().startsWith(".")
                        ||(file.getName().contains("EPhoto360") && skipAppFolder)){
                    continue;
                }
                scanDirectory(file);
            } else {
                // The name is lowercased before matching, so IMG.JPG is included; other extensions
                // such as .gif are not.
                if (file.getName().toLowerCase().endsWith(".jpg")
                        || file.getName().toLowerCase().endsWith(".jpeg")
                        || file.getName().toLowerCase().endsWith(".png")) {
                    imageFiles.add(file);
                }
            }
        }
    }

    @Override
    public void onFileChosen(File file) {
    SettingsList settingsList = new SettingsList();
        settingsList.getConfig()
                .setTools(
                        // Define the list of available tools
                        new TextEditorTool(R.string.text, R.drawable.imgly_icon_tool_text),
                        new StickerEditorTool(R.string.sticker, R.drawable.imgly_icon_tool_sticker),
                        new Divider(),
                        new CropEditorTool(R.string.imgly_tool_name_crop, R.drawable.imgly_icon_tool_crop),
                        new OrientationEditorTool(R.string.imgly_tool_name_orientation, R.drawable.imgly_icon_tool_orientation),
                        new Divider(),
                        new FilterEditorTool(R.string.filter, R.drawable.imgly_icon_tool_filters),
                        new ColorAdjustmentTool(R.string.adjust, R.drawable.imgly_icon_tool_adjust),
                        new Divider(),
                        new FocusEditorTool(R.string.focus, R.drawable.imgly_icon_tool_focus),
                        new BrushEditorTool(R.string.brush, R.drawable.imgly_icon_tool_brush)
                );

        // Set export dir
        String exportDir = getContext().getCacheDir().getAbsolutePath();
        // Created under the app's cache directory, together with any missing parents, before the
        // editor is told to export there.
        File dir = new File(exportDir + "/Ephoto360/SampleImage");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Set open and save
        settingsList.getSettingsModel(EditorLoadSettings.class)
                .setImageSourcePath(file.getAbsolutePath(), true)
                .getSettingsModel(EditorSaveSettings.class)
                .setExportDir(dir.getAbsolutePath()) // -> To export dir
                .setExportPrefix("ephoto_")
                .setSavePolicy(EditorSaveSettings.SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT);

        // Optional set if Exif data should be copied
        settingsList.getSettingsModel(EditorSaveSettings.class)
                .setExifMode(new ExifModeCopyAll());

        // add the app's sticker and font configs
        settingsList.getConfig()
                .getStickerConfig()
                .addAll(0, ImageUploadingProcessing.getStickerConfigs(getContext()));
        // The app's sticker configs above are inserted at index 0, ahead of the entries already in
        // the config; the fonts come from ImageUploadingProcessing.
        settingsList.getConfig().setFonts(ImageUploadingProcessing.getFontConfigs());
        // Start the Android PhotoEditor SDK
        new PhotoEditorBuilder(getActivity())
                .setSettingsList(settingsList)
                .startActivityForResult(getActivity(), 129);
    }
}
