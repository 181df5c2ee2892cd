package editor.free.pip_camera.vn.effect.commons.modules;

/**
 * ReboundModuleDelegate
 * <p/>
 * Delegate ReboundModule class.
 */
public interface ReboundModuleDelegate {

    /**
     * onRelease method
     * <p/>
     * Called when the corresponding view is released from track.
     */
    void onRelease();
}
