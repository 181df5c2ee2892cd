package editor.free.pip_camera.vn.effect.ui.model.entity;

/**
 * Location service response (Gson); only the two-letter countryCode is read.
 */
public class LocationItem {
	/**
	 * This name must match the JSON key countryCode exactly, including case.
	 */
	private String countryCode;

	public String getCountryCode() {
		return countryCode;
	}
}
