package editor.free.pip_camera.vn.effect.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One category of the API's category list (Gson). Parcelable, as EffectListActivity receives it
 * under "data". Type 0 is a plain category row; 1 and 2 are the ad rows of CategoryAdItem.
 */
public class CategoryItem implements Parcelable {
	private String id;
	private String name;
	private String image;
	private String small_icon;
	/**
	 * When the JSON has no type, the value stays 0, so the item shows as a plain category row.
	 */
	private int type = 0;

	public CategoryItem() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	protected CategoryItem(Parcel in) {
		id = in.readString();
		name = in.readString();
		image = in.readString();
		small_icon = in.readString();
		type = in.readInt();
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getImage() {
		return image;
	}

	public String getSmall_icon() {
		return small_icon;
	}

	public int getType() {
		return type;
	}

	/**
	 * This setter turns a parsed item into an ad row, using the values named in the class comment.
	 */
	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(name);
		dest.writeString(image);
		dest.writeString(small_icon);
		dest.writeInt(type);
	}

	public static final Creator<CategoryItem> CREATOR = new Creator<CategoryItem>() {
		@Override
		public CategoryItem createFromParcel(Parcel in) {
			return new CategoryItem(in);
		}

		@Override
		public CategoryItem[] newArray(int size) {
			return new CategoryItem[size];
		}
	};
}
