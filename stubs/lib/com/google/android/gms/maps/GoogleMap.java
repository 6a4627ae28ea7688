// Stand-in for the Google Maps SDK's map: keeps the camera; each marker is shown as a label on the
// MapView whose tap fires the info-window listener. With no renderer, the location layer and
// ground overlays are not drawn.
package com.google.android.gms.maps;

import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class GoogleMap {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    private final MapView view;
    private CameraPosition cameraPosition;
    private OnInfoWindowClickListener infoWindowClickListener;

    GoogleMap(MapView view) {
        this.view = view;
    }

    public void moveCamera(CameraUpdate update) {
        cameraPosition = update.position;
    }

    /**
     * Null until moveCamera runs, unlike the Google Maps SDK, which always reports a camera.
     */
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker marker = new Marker();
        TextView label = new TextView(view.getContext());
        label.setText(options.getTitle());
        label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (infoWindowClickListener != null) {
                    infoWindowClickListener.onInfoWindowClick(marker);
                }
            }
        });
        view.addView(label);
        return marker;
    }

    public void addGroundOverlay(GroundOverlayOptions options) {
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        infoWindowClickListener = listener;
    }
}
