/*
 * Rebuilds a PhoneMultiFactorSession from a SafeParcel, mapping field 1 to session info, field 2
 * to user id and field 3 to the factor list, the same ids that writeToParcel uses.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class PhoneMultiFactorSessionCreator implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Fields the writer left out, such as the null session info of a factor-based session, stay
    // null here. The rebuilt object therefore keeps the shape of the one that was written.
    String sessionInfo = null;
    String userId = null;
    ArrayList<PhoneMultiFactorInfo> factors = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            SafeParcelReader.skipUnknownField(parcel, header);
            continue;
          } 
          factors = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
          continue;
        } 
        userId = SafeParcelReader.createString(parcel, header);
        continue;
      } 
      sessionInfo = SafeParcelReader.createString(parcel, header);
    } 
    // Throws unless reading ended exactly at the object's end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new PhoneMultiFactorSession(sessionInfo, userId, factors);
  }
  
  public final Object[] newArray(int size) {
    return new PhoneMultiFactorSession[size];
  }
}
