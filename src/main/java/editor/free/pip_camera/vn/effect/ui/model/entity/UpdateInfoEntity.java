/*
 * Version-check result that Gson deserializes from the check-app-version response, with field
 * names used as the JSON keys. If the response omits them, the two int versions stay 0 and the
 * messages and update link stay null.
 */
package editor.free.pip_camera.vn.effect.ui.model.entity;

public class UpdateInfoEntity {
	private int min_version;
	private int current_version;
	private String required_update_message;
	private String new_version_message;
	private String link_update;

	public int getMin_version() {
		return min_version;
	}

	public void setMin_version(int min_version) {
		this.min_version = min_version;
	}

	public int getCurrent_version() {
		return current_version;
	}

	public void setCurrent_version(int current_version) {
		this.current_version = current_version;
	}

	public String getRequired_update_message() {
		return required_update_message;
	}

	public void setRequired_update_message(String required_update_message) {
		this.required_update_message = required_update_message;
	}

	public String getNew_version_message() {
		return new_version_message;
	}

	public void setNew_version_message(String new_version_message) {
		this.new_version_message = new_version_message;
	}

	public String getLink_update() {
		return link_update;
	}

	public void setLink_update(String link_update) {
		this.link_update = link_update;
	}
}
