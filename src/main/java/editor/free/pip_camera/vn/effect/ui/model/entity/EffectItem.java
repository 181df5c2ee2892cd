package editor.free.pip_camera.vn.effect.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * One effect of the API's effect lists (Gson), also stored as JSON in the favourites. Parcelable,
 * as EffectDetailActivity receives it under "data" and reads both input arrays. Type 1 is a plain
 * effect row; 0, 2 and 3 are the ad rows of EffectAdItem. Two items are equal when their ids are,
 * whatever their favourite flags.
 */
public class EffectItem implements Parcelable {
	private String id;
	private String name;
	private String image;
	/**
	 * Both arrays start empty, so an item parsed from JSON without these keys can still be looped
	 * over without a null check.
	 */
	private PictureItem[] picture_input = new PictureItem[0];
	private TextInputItem[] text_input = new TextInputItem[0];
	/**
	 * The default of 1 makes every parsed item a plain effect row until setType marks it as an ad
	 * row.
	 */
	private int type = 1;
	private boolean favorite;

	public EffectItem() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them; a null array read back keeps the
	 * empty default.
	 */
	protected EffectItem(Parcel in) {
		id = in.readString();
		name = in.readString();
		image = in.readString();
		Parcelable[] ps = in.readParcelableArray(PictureItem.class.getClassLoader());
		if (ps != null) {
			// readParcelableArray returns a Parcelable[], which cannot be cast to PictureItem[].
			// copyOf builds an array of the right element type.
			picture_input = Arrays.copyOf(ps, ps.length, PictureItem[].class);
		}
		ps = in.readParcelableArray(TextInputItem.class.getClassLoader());
		if (ps != null) {
			text_input = Arrays.copyOf(ps, ps.length, TextInputItem[].class);
		}
		type = in.readInt();
		favorite = in.readByte() != 0;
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

	public PictureItem[] getPicture_input() {
		return picture_input;
	}

	public TextInputItem[] getText_input() {
		return text_input;
	}

	public boolean isFavorite() {
		return favorite;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * Compares ids only; an item without an id (an ad row) equals only itself.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof EffectItem) || id == null) {
			return false;
		}
		return id.equals(((EffectItem) o).id);
	}

	@Override
	public int hashCode() {
		// Falls back to the identity hash so that an item without an id hashes the way it
		// compares, equal only to itself.
		return id == null ? System.identityHashCode(this) : id.hashCode();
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
		dest.writeParcelableArray(picture_input, flags);
		dest.writeParcelableArray(text_input, flags);
		dest.writeInt(type);
		dest.writeByte((byte) (favorite ? 1 : 0));
	}

	public static final Creator<EffectItem> CREATOR = new Creator<EffectItem>() {
		@Override
		public EffectItem createFromParcel(Parcel in) {
			return new EffectItem(in);
		}

		@Override
		public EffectItem[] newArray(int size) {
			return new EffectItem[size];
		}
	};
}
