package editor.free.pip_camera.vn.effect.ui.model.event;

/**
 * Event type carrying the URL of the tapped recent photo, which may be null if never set.
 */
public class NotificationWhenRecentImageClicked {
	private String imageUrl;

	public String getImageUrl() {
		return imageUrl;
	}

	/**
	 * Set this before the event is posted, because subscribers read it on delivery.
	 */
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
