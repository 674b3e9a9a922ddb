/*
 * Carries a multi-factor session in one of two shapes: a user's phone factors plus a user id, or a
 * session info string alone. Each static factory fills only its own fields and leaves the rest
 * null, and hasSessionInfo tells the two shapes apart. The object is written with field ids 1 to
 * 3, which PhoneMultiFactorSessionCreator reads back.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.MultiFactorSession;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PhoneMultiFactorSession extends MultiFactorSession {
  public static final Parcelable.Creator<PhoneMultiFactorSession> CREATOR = new PhoneMultiFactorSessionCreator();
  
  private List<PhoneMultiFactorInfo> factors;
  
  private String sessionInfo;
  
  private String userId;
  
  private PhoneMultiFactorSession() {}

  PhoneMultiFactorSession(String sessionInfo, String userId, List<PhoneMultiFactorInfo> factors) {
    this.sessionInfo = sessionInfo;
    this.userId = userId;
    this.factors = factors;
  }
  
  /**
   * Keeps only PhoneMultiFactorInfo entries and drops other factor types without error. For
   * example, one phone factor and one other factor give a list of size 1. An empty list is
   * accepted, but a null or empty userId throws.
   */
  public static PhoneMultiFactorSession ofFactors(List<MultiFactorInfo> infos, String userId) {
    Preconditions.checkNotNull(infos);
    Preconditions.checkNotEmpty(userId);
    PhoneMultiFactorSession phoneMultiFactorSession = new PhoneMultiFactorSession();
    // This is a new list, so later changes to the caller's list do not reach the session.
    phoneMultiFactorSession.factors = new ArrayList<PhoneMultiFactorInfo>();
    Iterator<MultiFactorInfo> iterator = infos.iterator();
    while (iterator.hasNext()) {
      MultiFactorInfo multiFactorInfo = iterator.next();
      if (multiFactorInfo instanceof PhoneMultiFactorInfo)
        phoneMultiFactorSession.factors.add((PhoneMultiFactorInfo)multiFactorInfo); 
    } 
    phoneMultiFactorSession.userId = userId;
    return phoneMultiFactorSession;
  }
  
  public static PhoneMultiFactorSession ofSessionInfo(String sessionInfo) {
    Preconditions.checkNotEmpty(sessionInfo);
    PhoneMultiFactorSession phoneMultiFactorSession = new PhoneMultiFactorSession();
    phoneMultiFactorSession.sessionInfo = sessionInfo;
    return phoneMultiFactorSession;
  }
  
  public final String getSessionInfo() {
    return this.sessionInfo;
  }
  
  public final String getUserId() {
    return this.userId;
  }
  
  public final boolean hasSessionInfo() {
    return (this.sessionInfo != null);
  }
  
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // Passing false leaves a null field out of the parcel, and the creator then keeps it null.
    SafeParcelWriter.writeString(parcel, 1, this.sessionInfo, false);
    SafeParcelWriter.writeString(parcel, 2, this.userId, false);
    SafeParcelWriter.writeTypedList(parcel, 3, this.factors, false);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
