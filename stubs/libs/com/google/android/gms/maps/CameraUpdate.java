// Stands in for CameraUpdate of Google Maps for Android (play-services-maps): play-services-maps 17.0.0 is served, but its map is drawn by the Google Play services app, which these machines lack.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/** A move of the map's camera. */
public final class CameraUpdate {
    final CameraPosition position;

    CameraUpdate(CameraPosition position) {
        this.position = position;
    }
}
