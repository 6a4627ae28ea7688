// Stand-in for the Google Maps SDK: an image for the map (with no renderer, its pixels are not kept).
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
}
