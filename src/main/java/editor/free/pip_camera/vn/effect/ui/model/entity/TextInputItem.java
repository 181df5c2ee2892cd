/*
 * One text field an effect asks the user to fill: a label, default text, required flag, entered
 * value and input style. It travels inside EffectInfo's parcel, so the Parcel constructor and
 * writeToParcel must keep the same field order.
 */
package editor.free.pip_camera.vn.effect.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class TextInputItem implements Parcelable {
	private String name;
	private String default_text;
	private boolean require;
	private String value;

	/**
	 * Defaults to TEXT_INPUT (0); TEXT_AREA is 1. Any other int is stored and parcelled unchanged.
	 */
	private int input_type = TEXT_INPUT;
	public static final int TEXT_INPUT = 0;
	public static final int TEXT_AREA = 1;

	public TextInputItem() {
	}

	protected TextInputItem(Parcel in) {
		name = in.readString();
		default_text = in.readString();
		// The boolean travels as one byte, 1 or 0, and any non-zero byte reads back as true.
		require = in.readByte() != 0;
		value = in.readString();
		input_type = in.readInt();
	}

	public int getInput_type() {
		return input_type;
	}

	public void setInput_type(int input_type) {
		this.input_type = input_type;
	}

	public String getDefault_text() {
		// Maps null to an empty string for callers. writeToParcel sends the raw field, so a null
		// default still comes back as null after a round trip.
		return default_text == null ? "" : default_text;
	}

	public void setDefault_text(String default_text) {
		this.default_text = default_text;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isRequire() {
		return require;
	}

	public void setRequire(boolean require) {
		this.require = require;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(name);
		dest.writeString(default_text);
		dest.writeByte((byte) (require ? 1 : 0));
		dest.writeString(value);
		dest.writeInt(input_type);
	}

	public static final Parcelable.Creator<TextInputItem> CREATOR = new Parcelable.Creator<TextInputItem>() {
		@Override
		public TextInputItem createFromParcel(Parcel in) {
			return new TextInputItem(in);
		}

		@Override
		public TextInputItem[] newArray(int size) {
			return new TextInputItem[size];
		}
	};
}
