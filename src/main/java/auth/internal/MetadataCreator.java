/*
 * Rebuilds a UserMetadataImpl from a SafeParcel, reading field 1 as the last sign-in time and
 * field 2 as the creation time, the same ids that UserMetadataImpl.writeToParcel writes.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class MetadataCreator implements Parcelable.Creator {
  public final Object createFromParcel(Parcel parcel) {
    int end = SafeParcelReader.validateObjectHeader(parcel);
    // Absent fields stay 0, so a parcel holding only field 2 gives a last sign-in time of 0.
    long lastSignInTimestamp = 0L;
    long creationTimestamp = 0L;
    while (parcel.dataPosition() < end) {
      int header = SafeParcelReader.readHeader(parcel);
      int fieldId = SafeParcelReader.getFieldId(header);
      if (fieldId != 1) {
        if (fieldId != 2) {
          SafeParcelReader.skipUnknownField(parcel, header);
          continue;
        } 
        creationTimestamp = SafeParcelReader.readLong(parcel, header);
        continue;
      } 
      lastSignInTimestamp = SafeParcelReader.readLong(parcel, header);
    } 
    // Throws if reading stopped short of or past the object's recorded end.
    SafeParcelReader.ensureAtEnd(parcel, end);
    return new UserMetadataImpl(lastSignInTimestamp, creationTimestamp);
  }
  
  public final Object[] newArray(int size) {
    return new UserMetadataImpl[size];
  }
}
