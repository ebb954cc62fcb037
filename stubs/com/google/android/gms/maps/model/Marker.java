// Stand-in for Google Maps' Marker (the served one needs Google Play services): a marker kept on
// the stand-in GoogleMap until it is removed or the map cleared.
package com.google.android.gms.maps.model;

public final class Marker {

    private final Runnable onRemove;
    public final LatLng position;
    public final String title;

    /** Made by GoogleMap.addMarker, which passes what removes the marker from the map. */
    public Marker(LatLng position, String title, Runnable onRemove) {
        this.position = position;
        this.title = title;
        this.onRemove = onRemove;
    }

    public void remove() {
        onRemove.run();
    }
}
