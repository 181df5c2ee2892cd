package editor.free.pip_camera.vn.effect.ui.model.entity;

/**
 * Category list response (Gson); the array may be null if the response omits it.
 */
public class CategoryData {
	/**
	 * This field name must match the JSON key category_list, or Gson leaves the array null.
	 */
	private CategoryItem[] category_list;

	public CategoryItem[] getCategory_list() {
		return category_list;
	}
}
