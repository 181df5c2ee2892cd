package editor.free.pip_camera.vn.effect.ui.model.entity;

/**
 * A recently used photo, stored as JSON in the recent-photo list; equal entities have the same
 * imageUrl, so a photo picked again is not listed twice.
 */
public class RecentPhotoEntity {
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof RecentPhotoEntity)) {
			return false;
		}
		String other = ((RecentPhotoEntity) o).imageUrl;
		// Two entries whose imageUrl values are both null count as the same photo.
		return imageUrl == null ? other == null : imageUrl.equals(other);
	}

	@Override
	public int hashCode() {
		// This matches equals: a null URL hashes to 0, and equal URLs share their string hash,
		// which HashSet and contains rely on.
		return imageUrl == null ? 0 : imageUrl.hashCode();
	}
}
