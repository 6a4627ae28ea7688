// Stand-in for the Google Maps SDK (served builds are AndroidX and need the Play Services renderer).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
