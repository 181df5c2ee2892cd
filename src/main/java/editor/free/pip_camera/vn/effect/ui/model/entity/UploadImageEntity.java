package editor.free.pip_camera.vn.effect.ui.model.entity;

/**
 * Response of the upload-image and create-image calls (Gson): the image URL on success, the
 * server's info text otherwise.
 */
public class UploadImageEntity {
	/**
	 * success decides whether to read image or info. A missing key reads as false.
	 */
	private boolean success;
	private String image;
	private String info;

	public boolean isSuccess() {
		return success;
	}

	public String getImage() {
		return image;
	}

	public String getInfo() {
		return info;
	}
}
