// Stand-in for the Google Maps SDK: the area between a south-west and a north-east corner (only
// ground overlays take one, and with no renderer nothing reads the corners).
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    /**
     * Unlike the SDK's, the corners are not checked.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
    }
}
