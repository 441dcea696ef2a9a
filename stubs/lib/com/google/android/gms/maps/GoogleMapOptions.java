// Stand-in for play-services-maps' GoogleMapOptions (see OnMapReadyCallback.java for why the artifact is replaced).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class GoogleMapOptions {
    CameraPosition camera;
    int mapType = GoogleMap.MAP_TYPE_NORMAL;
    final UiSettings uiSettings = new UiSettings();

    public GoogleMapOptions camera(CameraPosition camera) { this.camera = camera; return this; }
    public GoogleMapOptions mapType(int mapType) { this.mapType = mapType; return this; }
    public GoogleMapOptions compassEnabled(boolean enabled) { return this; }
    public GoogleMapOptions zoomControlsEnabled(boolean enabled) { return this; }
    public GoogleMapOptions scrollGesturesEnabled(boolean enabled) { uiSettings.setScrollGesturesEnabled(enabled); return this; }
    public GoogleMapOptions zoomGesturesEnabled(boolean enabled) { uiSettings.setZoomGesturesEnabled(enabled); return this; }
    public GoogleMapOptions rotateGesturesEnabled(boolean enabled) { uiSettings.setRotateGesturesEnabled(enabled); return this; }
    public GoogleMapOptions tiltGesturesEnabled(boolean enabled) { uiSettings.setTiltGesturesEnabled(enabled); return this; }
}
