package editor.free.pip_camera.vn.effect.ui.model.event;

/**
 * Event type carrying the position of the picture slot that became active.
 */
public class PickPictureEvent {
	/**
	 * This stays 0 if setNumber is never called.
	 */
	private int number;

	public int getNumber() {
		return number;
	}

	public void setNumber(int number) {
		this.number = number;
	}
}
