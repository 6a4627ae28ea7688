// Stand-in for the Google Maps SDK: nothing to set up, as there is no renderer.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    /**
     * Always reports success.
     */
    public static int initialize(Context context) {
        return 0;
    }
}
