/*
 * Callback through which GalleryGridAdapter passes on the file the user picked in its grid.
 */
package editor.free.pip_camera.vn.effect.ui.adapter;

import java.io.File;

public interface GalleryGridAdapterListener {
    void onFileChosen(File file);
}
