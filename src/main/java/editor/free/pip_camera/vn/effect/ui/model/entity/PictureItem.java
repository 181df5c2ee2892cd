package editor.free.pip_camera.vn.effect.ui.model.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture input of an effect: the server gives width, height and require (Gson). The chosen
 * imageUri and the uploaded imageEphotoUrl are the app's own state: both travel in the parcel but
 * are transient, so they never reach the favourites JSON.
 */
public class PictureItem implements Parcelable {
	private int width;
	private int height;
	private boolean require;
	/**
	 * Because these fields are transient, Gson skips them. Only the parcel code below carries them
	 * from screen to screen.
	 */
	private transient Uri imageUri;
	private transient String imageEphotoUrl;

	public PictureItem() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	protected PictureItem(Parcel in) {
		width = in.readInt();
		height = in.readInt();
		require = in.readByte() != 0;
		// Uri needs its own class loader to be rebuilt. A null imageUri comes back as null.
		imageUri = in.readParcelable(Uri.class.getClassLoader());
		imageEphotoUrl = in.readString();
	}

	public Uri getImageUri() {
		return imageUri;
	}

	public void setImageUri(Uri imageUri) {
		this.imageUri = imageUri;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public boolean isRequire() {
		return require;
	}

	public String getImageEphotoUrl() {
		return imageEphotoUrl;
	}

	public void setImageEphotoUrl(String imageEphotoUrl) {
		this.imageEphotoUrl = imageEphotoUrl;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(width);
		dest.writeInt(height);
		dest.writeByte((byte) (require ? 1 : 0));
		dest.writeParcelable(imageUri, flags);
		dest.writeString(imageEphotoUrl);
	}

	public static final Creator<PictureItem> CREATOR = new Creator<PictureItem>() {
		@Override
		public PictureItem createFromParcel(Parcel in) {
			return new PictureItem(in);
		}

		@Override
		public PictureItem[] newArray(int size) {
			return new PictureItem[size];
		}
	};
}
