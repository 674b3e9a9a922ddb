package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

/**
 * The user's details from one sign-in provider, parcelled as a safe-parcel object.
 * Callers use only its CREATOR, so it carries no field yet; its reader skips fields it does not
 * know.
 */
public final class ProviderUserInfo implements Parcelable {
  public static final Parcelable.Creator<ProviderUserInfo> CREATOR = new Parcelable.Creator<ProviderUserInfo>() {
    public final ProviderUserInfo createFromParcel(Parcel parcel) {
      // Returns where this object ends in the parcel. Every field up to that point is skipped, so
      // reading resumes right after the object.
      int end = SafeParcelReader.validateObjectHeader(parcel);
      while (parcel.dataPosition() < end)
        SafeParcelReader.skipUnknownField(parcel, SafeParcelReader.readHeader(parcel));
      // Throws if the skipping ran past the object's end.
      SafeParcelReader.ensureAtEnd(parcel, end);
      return new ProviderUserInfo();
    }

    public final ProviderUserInfo[] newArray(int size) {
      return new ProviderUserInfo[size];
    }
  };

  public final int describeContents() {
    return 0;
  }

  public final void writeToParcel(Parcel parcel, int flags) {
    // Writes a header with no fields, which createFromParcel reads back as an empty object.
    SafeParcelWriter.finishObjectHeader(parcel, SafeParcelWriter.beginObjectHeader(parcel));
  }
}
