// Stand-in for Google Maps' CameraUpdate (the served one needs Google Play services): the camera
// target and zoom that CameraUpdateFactory was asked for, applied by GoogleMap.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

    final LatLng target;
    final float zoom;

    CameraUpdate(LatLng target, float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
