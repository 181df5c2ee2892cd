package editor.free.pip_camera.vn.effect.ui.model.entity;

/**
 * The splash background theme (Gson, also saved as JSON); two themes are equal when their images
 * are.
 */
public class ThemeEntity {
	private String image;

	public String getImage() {
		return image;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ThemeEntity)) {
			return false;
		}
		String other = ((ThemeEntity) o).image;
		return image == null ? other == null : image.equals(other);
	}

	@Override
	public int hashCode() {
		// Kept in step with equals so themes behave correctly in sets and as map keys. A null
		// image hashes to 0.
		return image == null ? 0 : image.hashCode();
	}
}
