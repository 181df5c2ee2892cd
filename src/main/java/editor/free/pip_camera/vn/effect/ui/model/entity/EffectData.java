package editor.free.pip_camera.vn.effect.ui.model.entity;

/**
 * Effect list response (Gson); the array may be null if the response omits it.
 */
public class EffectData {
	/**
	 * This field name must match the JSON key effect_list, or Gson leaves the array null.
	 */
	private EffectItem[] effect_list;

	public EffectItem[] getEffect_list() {
		return effect_list;
	}
}
