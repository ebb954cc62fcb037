// Stand-in for Google Maps' UiSettings (the served one needs Google Play services): the map's
// control and gesture switches, which the stand-in map's view follows.
package com.google.android.gms.maps;

public final class UiSettings {

    private final GoogleMap map;
    boolean zoomControlsEnabled;
    boolean myLocationButtonEnabled = true;
    boolean gesturesEnabled = true;

    UiSettings(GoogleMap map) {
        this.map = map;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
        map.showControls();
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
        map.showControls();
    }

    public void setAllGesturesEnabled(boolean enabled) {
        gesturesEnabled = enabled;
    }

    /** The stand-in map draws no toolbar, so there is nothing to switch. */
    public void setMapToolbarEnabled(boolean enabled) {
    }
}
