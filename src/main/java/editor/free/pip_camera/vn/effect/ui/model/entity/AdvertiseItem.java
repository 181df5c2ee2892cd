package editor.free.pip_camera.vn.effect.ui.model.entity;

/**
 * One entry of the advertising list (Gson): name is the slot looked up, code the ad unit, ad_brand
 * "admob" or "adx".
 */
public class AdvertiseItem {
	/**
	 * Gson fills these fields from the JSON keys of the same names, so renaming a field stops it
	 * from being read.
	 */
	private String name;
	private String code;
	private String ad_brand;
	private String app_id;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getAd_brand() {
		return ad_brand;
	}

	public String getApp_id() {
		return app_id;
	}
}
