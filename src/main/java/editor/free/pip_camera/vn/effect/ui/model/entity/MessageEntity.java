package editor.free.pip_camera.vn.effect.ui.model.entity;

/**
 * Announcement from the message endpoint (Gson); the id keys its "already shown" flag, and the
 * link may be null or empty.
 */
public class MessageEntity {
	private String id;
	/**
	 * Gson fills these from keys of the same names. A missing success key leaves the value false.
	 */
	private boolean success;
	private String message;
	private String link;

	public String getId() {
		return id;
	}

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public String getLink() {
		return link;
	}
}
