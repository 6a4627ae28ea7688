// Stand-in for the Google Maps SDK: an image laid on the ground over an area (with no renderer,
// nothing draws it, so neither is kept).
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {
    public GroundOverlayOptions image(BitmapDescriptor image) {
        return this;
    }

    public GroundOverlayOptions positionFromBounds(LatLngBounds bounds) {
        return this;
    }
}
