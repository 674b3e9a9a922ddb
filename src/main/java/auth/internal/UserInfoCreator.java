/*
 * Rebuilds a UserInfoImpl from a SafeParcel with up to twelve numbered fields and passes them to
 * its constructor in field-id order. Nested objects and lists are decoded with their own creators,
 * such as ProviderUserInfo, UserMetadataImpl and UserExtras. Unknown ids are skipped, and fields
 * that never appear keep their defaults.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.firebase_auth_api.pp;
import com.google.firebase.auth.zze;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class UserInfoCreator implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    pp tokenResponse = null;
    ProviderUserInfo providerUserInfo = null;
    String field3 = null;
    String field4 = null;
    ArrayList<ProviderUserInfo> providerUserInfos = null;
    ArrayList<String> stringList = null;
    String field7 = null;
    // This is a Boolean object, so an absent field 8 stays null and is distinct from false.
    Boolean field8 = null;
    UserMetadataImpl userMetadata = null;
    zze zzeValue = null;
    UserExtras userExtras = null;
    // This is a primitive, so an absent field 10 reads as false.
    boolean field10 = false;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      // Each case ends with continue, which starts the next loop pass. A repeated id overwrites
      // the earlier value.
      switch (SafeParcelReader.getFieldId(header)) {
        default:
          SafeParcelReader.skipUnknownField(parcel, header);
          continue;
        case 1:
          tokenResponse = SafeParcelReader.createParcelable(parcel, header, pp.CREATOR);
          continue;
        case 2:
          providerUserInfo = SafeParcelReader.createParcelable(parcel, header, ProviderUserInfo.CREATOR);
          continue;
        case 3:
          field3 = SafeParcelReader.createString(parcel, header);
          continue;
        case 4:
          field4 = SafeParcelReader.createString(parcel, header);
          continue;
        case 5:
          providerUserInfos = SafeParcelReader.createTypedList(parcel, header, ProviderUserInfo.CREATOR);
          continue;
        case 6:
          stringList = SafeParcelReader.createStringList(parcel, header);
          continue;
        case 7:
          field7 = SafeParcelReader.createString(parcel, header);
          continue;
        case 8:
          field8 = SafeParcelReader.readBooleanObject(parcel, header);
          continue;
        case 9:
          userMetadata = SafeParcelReader.createParcelable(parcel, header, UserMetadataImpl.CREATOR);
          continue;
        case 10:
          field10 = SafeParcelReader.readBoolean(parcel, header);
          continue;
        case 11:
          zzeValue = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
          continue;
        case 12:
          userExtras = SafeParcelReader.createParcelable(parcel, header, UserExtras.CREATOR);
          continue;
      } 
    } 
    // Throws if the fields read did not end exactly at the object's recorded end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    // Arguments follow ids 1 through 12 in order, not the declaration order above, so a new field
    // must go in at the matching position.
    return new UserInfoImpl(tokenResponse, providerUserInfo, field3, field4, providerUserInfos, stringList, field7, field8, userMetadata, field10, zzeValue, userExtras);
  }
  
  public final Object[] newArray(int size) {
    return new UserInfoImpl[size];
  }
}
