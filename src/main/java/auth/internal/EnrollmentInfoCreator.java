/*
 * Rebuilds a d_2 from a parcel in the SafeParcel field-tagged format by reading up to five
 * numbered fields and passing them to its constructor in id order. Unknown field ids are skipped.
 * Any field that never appears stays null.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.zze;

import java.util.ArrayList;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class EnrollmentInfoCreator implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    // Returns the position where this object's data ends, and the loop reads field headers until
    // it gets there.
    int end = SafeParcelReader.validateObjectHeader(parcel);
    ArrayList<PhoneMultiFactorInfo> phoneFactors = null;
    PhoneMultiFactorSession session = null;
    String field3 = null;
    zze zzeValue = null;
    UserInfoImpl user = null;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      // Each id falls through this chain to its reader: 1 reaches the typed-list read at the
      // bottom, 2 the session, 3 a string, 4 a zze and 5 a UserInfoImpl. A repeated id overwrites
      // the earlier value.
      if (fieldId != 1) {
        if (fieldId != 2) {
          if (fieldId != 3) {
            if (fieldId != 4) {
              if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, header);
                continue;
              } 
              user = SafeParcelReader.createParcelable(parcel, header, UserInfoImpl.CREATOR);
              continue;
            } 
            zzeValue = SafeParcelReader.createParcelable(parcel, header, zze.CREATOR);
            continue;
          } 
          field3 = SafeParcelReader.createString(parcel, header);
          continue;
        } 
        session = SafeParcelReader.createParcelable(parcel, header, PhoneMultiFactorSession.CREATOR);
        continue;
      } 
      phoneFactors = SafeParcelReader.createTypedList(parcel, header, PhoneMultiFactorInfo.CREATOR);
    } 
    // Throws unless reading stopped exactly at the recorded end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new com.google.firebase.auth.internal.d_2(phoneFactors, session, field3, zzeValue, user);
  }
  
  public final Object[] newArray(int size) {
    return new com.google.firebase.auth.internal.d_2[size];
  }
}
