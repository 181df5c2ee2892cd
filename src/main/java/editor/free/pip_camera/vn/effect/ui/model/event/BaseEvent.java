/*
 * Empty event base class with no fields or behaviour of its own.
 */
package editor.free.pip_camera.vn.effect.ui.model.event;

public class BaseEvent {
}
