/*
 * Callback through which a media tile reports the file that was selected.
 */
package editor.free.pip_camera.vn.effect.ui.widget;

import java.io.File;

public interface MediaItemViewListener {
    void onFileSelected(File file);
}
