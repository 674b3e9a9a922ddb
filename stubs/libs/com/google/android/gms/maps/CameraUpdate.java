// Stands in for CameraUpdate of Google Maps for Android (play-services-maps): a plain stand-in, the map service can't be reached here.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A move of the map's camera. */
public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
