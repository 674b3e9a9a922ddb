// Stands in for the multi-factor enrollment data of Firebase Authentication, which Maven Central does not serve (the callers name it com.google.firebase.auth.internal.d_2).
package com.google.firebase.auth.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.firebase.auth.MultiFactorSession;
import com.google.firebase.auth.PhoneMultiFactorInfo;
import com.google.firebase.auth.zze;

import java.util.List;

/**
 * A user's phone factors, the session, a value, a credential and the user, parcelled as safe-parcel
 * fields 1 to 5 in that order (the app's creator reads them back).
 */
public class d_2 implements Parcelable {
    private final List<PhoneMultiFactorInfo> phoneFactors;
    private final MultiFactorSession session;
    private final String value;
    private final zze credential;
    private final Parcelable user;

    public d_2(List<PhoneMultiFactorInfo> phoneFactors, MultiFactorSession session, String value, zze credential,
               Parcelable user) {
        this.phoneFactors = phoneFactors;
        this.session = session;
        this.value = value;
        this.credential = credential;
        this.user = user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = SafeParcelWriter.beginObjectHeader(dest);
        SafeParcelWriter.writeTypedList(dest, 1, phoneFactors, false);
        SafeParcelWriter.writeParcelable(dest, 2, session, flags, false);
        SafeParcelWriter.writeString(dest, 3, value, false);
        SafeParcelWriter.writeParcelable(dest, 4, credential, flags, false);
        SafeParcelWriter.writeParcelable(dest, 5, user, flags, false);
        SafeParcelWriter.finishObjectHeader(dest, start);
    }
}
