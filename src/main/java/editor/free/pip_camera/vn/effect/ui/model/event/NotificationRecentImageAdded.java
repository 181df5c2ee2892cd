/*
 * Event carrying one RecentPhotoEntity; the entity is null until setEntity is called.
 */
package editor.free.pip_camera.vn.effect.ui.model.event;

import editor.free.pip_camera.vn.effect.ui.model.entity.RecentPhotoEntity;

public class NotificationRecentImageAdded {
	public RecentPhotoEntity getEntity() {
		return entity;
	}

	public void setEntity(RecentPhotoEntity entity) {
		this.entity = entity;
	}

	private RecentPhotoEntity entity;
}
