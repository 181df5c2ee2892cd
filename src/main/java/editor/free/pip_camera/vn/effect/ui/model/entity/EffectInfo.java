/*
 * Effect description passed between Android components as a Parcelable: name, image and
 * description strings plus arrays of text and picture inputs. writeToParcel and the Parcel
 * constructor must handle the five fields in the same order. CREATOR is the entry point the
 * platform uses to rebuild an instance from a parcel.
 */
package editor.free.pip_camera.vn.effect.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class EffectInfo implements Parcelable {
	private String name;
	private String image;
	private String description;
	/**
	 * Both arrays start empty rather than null, so a freshly built object never returns null here.
	 * The getters return these arrays themselves, so editing a returned array changes this object.
	 */
	private TextInputItem[] text_input = new TextInputItem[0];
	private PictureItem[] picture_input = new PictureItem[0];

	public EffectInfo() {
	}

	protected EffectInfo(Parcel in) {
		name = in.readString();
		image = in.readString();
		description = in.readString();
		// readParcelableArray returns a plain Parcelable[], and a direct cast to TextInputItem[]
		// would throw ClassCastException. Arrays.copyOf with a target type builds a real typed
		// array instead. If a null array was written, the read gives null and the empty default is
		// kept.
		Parcelable[] ps = in.readParcelableArray(TextInputItem.class.getClassLoader());
		if (ps != null) {
			text_input = Arrays.copyOf(ps, ps.length, TextInputItem[].class);
		}
		ps = in.readParcelableArray(PictureItem.class.getClassLoader());
		if (ps != null) {
			picture_input = Arrays.copyOf(ps, ps.length, PictureItem[].class);
		}
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public TextInputItem[] getText_input() {
		return text_input;
	}

	public void setText_input(TextInputItem[] text_input) {
		this.text_input = text_input;
	}

	public PictureItem[] getPicture_input() {
		return picture_input;
	}

	public void setPicture_input(PictureItem[] picture_input) {
		this.picture_input = picture_input;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(image);
		dest.writeString(description);
		dest.writeParcelableArray(text_input, flags);
		dest.writeParcelableArray(picture_input, flags);
	}

	public static final Creator<EffectInfo> CREATOR = new Creator<EffectInfo>() {
		@Override
		public EffectInfo createFromParcel(Parcel in) {
			return new EffectInfo(in);
		}

		@Override
		public EffectInfo[] newArray(int size) {
			return new EffectInfo[size];
		}
	};
}
