/*
 * Event with no fields; an instance signals purely by its type.
 */
package editor.free.pip_camera.vn.effect.ui.model.event;

public class NoRecentFileExist {
}
