package editor.free.pip_camera.vn.effect.ui.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An effect with its inputs, handed between screens as a Parcelable; the parcel carries the
 * EffectInfo, and with it each picture's chosen imageUri.
 */
public class EffectDetail implements Parcelable {
	private String id;
	private String code;
	private EffectInfo effect_info;

	public EffectDetail() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	protected EffectDetail(Parcel in) {
		id = in.readString();
		code = in.readString();
		// The EffectInfo class loader is needed to rebuild the nested parcelable. A null
		// effect_info written below comes back as null.
		effect_info = in.readParcelable(EffectInfo.class.getClassLoader());
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public EffectInfo getEffect_info() {
		return effect_info;
	}

	public void setEffect_info(EffectInfo effect_info) {
		this.effect_info = effect_info;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(code);
		dest.writeParcelable(effect_info, flags);
	}

	public static final Creator<EffectDetail> CREATOR = new Creator<EffectDetail>() {
		@Override
		public EffectDetail createFromParcel(Parcel in) {
			return new EffectDetail(in);
		}

		@Override
		public EffectDetail[] newArray(int size) {
			return new EffectDetail[size];
		}
	};
}
