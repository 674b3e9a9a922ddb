/*
 * Holds a user's account creation and last sign-in timestamps and exposes them through getters and
 * as JSON. It also writes them to a SafeParcel that MetadataCreator reads back, and the
 * constructor takes last sign-in first to match field 1.
 */
package auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.auth.FirebaseUserMetadata;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class UserMetadataImpl implements FirebaseUserMetadata {
  public static final Parcelable.Creator<UserMetadataImpl> CREATOR = new MetadataCreator();
  
  private final long creationTimestamp;
  
  private final long lastSignInTimestamp;

  public UserMetadataImpl(long lastSignInTimestamp, long creationTimestamp) {
    this.lastSignInTimestamp = lastSignInTimestamp;
    this.creationTimestamp = creationTimestamp;
  }
  
  public final int describeContents() {
    return 0;
  }
  
  public final long getCreationTimestamp() {
    return this.creationTimestamp;
  }
  
  public final long getLastSignInTimestamp() {
    return this.lastSignInTimestamp;
  }
  
  /**
   * On a JSONException the object is returned as filled so far, so a caller may get it without one
   * or both keys.
   */
  public final JSONObject toJson() {
    JSONObject json = new JSONObject();
    try {
      json.put("lastSignInTimestamp", this.lastSignInTimestamp);
      json.put("creationTimestamp", this.creationTimestamp);
      return json;
    } catch (JSONException e) {
      return json;
    } 
  }
  
  public final void writeToParcel(Parcel parcel, int flags) {
    int start = SafeParcelWriter.beginObjectHeader(parcel);
    // These field ids must stay in step with MetadataCreator, which maps 1 and 2 back in this
    // order.
    SafeParcelWriter.writeLong(parcel, 1, this.lastSignInTimestamp);
    SafeParcelWriter.writeLong(parcel, 2, this.creationTimestamp);
    SafeParcelWriter.finishObjectHeader(parcel, start);
  }
}
