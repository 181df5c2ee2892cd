package editor.free.pip_camera.vn.effect.ui.model.entity;

/**
 * Feedback response (Gson); info is the text shown to the user.
 */
public class FeedbackEntity {
	/**
	 * This is null when the response has no info key.
	 */
	private String info;

	public String getInfo() {
		return info;
	}
}
