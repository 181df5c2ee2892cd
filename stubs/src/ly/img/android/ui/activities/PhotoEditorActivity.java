// Stand-in for the img.ly SDK's PhotoEditorActivity: no editing UI; it copies the source image into the export dir and returns its path; see README.
package ly.img.android.ui.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class PhotoEditorActivity extends Activity {
    static final String EXTRA_SOURCE_PATH = "ly.img.android.stand_in.SOURCE_PATH";
    static final String EXTRA_EXPORT_DIR = "ly.img.android.stand_in.EXPORT_DIR";
    static final String EXTRA_EXPORT_PREFIX = "ly.img.android.stand_in.EXPORT_PREFIX";

    private static final String TAG = "PhotoEditorActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String sourcePath = in.getStringExtra(EXTRA_SOURCE_PATH);
        String exportDir = in.getStringExtra(EXTRA_EXPORT_DIR);
        String prefix = in.getStringExtra(EXTRA_EXPORT_PREFIX);

        File source = sourcePath == null ? null : new File(sourcePath);
        if (source == null || !source.isFile() || !source.canRead()) {
            Log.w(TAG, "cannot read source image " + sourcePath);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        File dir = exportDir != null ? new File(exportDir) : getCacheDir();
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.w(TAG, "cannot create export dir " + dir);
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The output is named .jpg whatever the source format, and the bytes are copied unchanged,
        // so a PNG source gives PNG data under a .jpg name, whereas the SDK encodes its export as
        // JPEG.
        File result = new File(dir, (prefix == null ? "" : prefix) + System.currentTimeMillis() + ".jpg");
        try {
            copy(source, result);
        } catch (IOException e) {
            Log.w(TAG, "cannot write " + result, e);
            result.delete();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        Intent data = new Intent();
        data.putExtra("RESULT_IMAGE_PATH", result.getAbsolutePath());
        data.putExtra("SOURCE_IMAGE_PATH", source.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }

    private static void copy(File from, File to) throws IOException {
        InputStream in = new FileInputStream(from);
        try {
            OutputStream out = new FileOutputStream(to);
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }
}
