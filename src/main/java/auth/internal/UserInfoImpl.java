/*
 * Holds a signed-in user's twelve values and writes them as a safe-parcel object under field ids 1
 * to 12. UserInfoCreator reads them back by the same ids, so the two sides must keep the same ids
 * and value types.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.internal.firebase_auth_api.pp;
import com.google.firebase.auth.zze;

import java.util.List;

/**
 * A signed-in user as UserInfoCreator reads it back; writeToParcel writes the same field ids 1 to
 * 12.
 */
public final class UserInfoImpl implements Parcelable {
  /**
   * Reading is delegated to UserInfoCreator, which must map the ids back to this constructor's
   * arguments.
   */
  public static final Parcelable.Creator<UserInfoImpl> CREATOR = new UserInfoCreator();

  private final pp tokenResponse;

  private final ProviderUserInfo providerUserInfo;

  private final String field3;

  private final String field4;

  private final List<ProviderUserInfo> providerUserInfos;

  private final List<String> stringList;

  private final String field7;

  private final Boolean field8;

  private final UserMetadataImpl userMetadata;

  private final boolean field10;

  private final zze zzeValue;

  private final UserExtras userExtras;

  /**
   * Arguments come in field-id order, 1 to 12.
   */
  UserInfoImpl(pp tokenResponse, ProviderUserInfo providerUserInfo, String field3, String field4, List<ProviderUserInfo> providerUserInfos, List<String> stringList, String field7, Boolean field8, UserMetadataImpl userMetadata, boolean field10, zze zzeValue, UserExtras userExtras) {
    this.tokenResponse = tokenResponse;
    this.providerUserInfo = providerUserInfo;
    this.field3 = field3;
    this.field4 = field4;
    this.providerUserInfos = providerUserInfos;
    this.stringList = stringList;
    this.field7 = field7;
    this.field8 = field8;
    this.userMetadata = userMetadata;
    this.field10 = field10;
    this.zzeValue = zzeValue;
    this.userExtras = userExtras;
  }

  public final int describeContents() {
    return 0;
  }

  /**
   * The ids written here are the contract with UserInfoCreator; changing one breaks reading of any
   * parcel written with the old ids.
   */
  public final void writeToParcel(Parcel parcel, int flags) {
    // Returns the header's position so finishObjectHeader can fill in the object's length once
    // every field has been written.
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // The trailing false means a null value is left out of the parcel, not written as a null
    // entry.
    SafeParcelWriter.writeParcelable(parcel, 1, this.tokenResponse, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 2, this.providerUserInfo, flags, false);
    SafeParcelWriter.writeString(parcel, 3, this.field3, false);
    SafeParcelWriter.writeString(parcel, 4, this.field4, false);
    SafeParcelWriter.writeTypedList(parcel, 5, this.providerUserInfos, false);
    SafeParcelWriter.writeStringList(parcel, 6, this.stringList, false);
    SafeParcelWriter.writeString(parcel, 7, this.field7, false);
    SafeParcelWriter.writeBooleanObject(parcel, 8, this.field8, false);
    SafeParcelWriter.writeParcelable(parcel, 9, this.userMetadata, flags, false);
    // A primitive boolean, so field 10 is always written.
    SafeParcelWriter.writeBoolean(parcel, 10, this.field10);
    SafeParcelWriter.writeParcelable(parcel, 11, this.zzeValue, flags, false);
    SafeParcelWriter.writeParcelable(parcel, 12, this.userExtras, flags, false);
    // Writes the final length into the header, which the reader uses to find where this object
    // ends.
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
