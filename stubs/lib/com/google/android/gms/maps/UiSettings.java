// Stand-in for play-services-maps' UiSettings (see OnMapReadyCallback.java for why the artifact is replaced): it keeps
// what is set.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean scroll = true, zoom = true, rotate = true, tilt = true;

    public boolean isScrollGesturesEnabled() { return scroll; }
    public void setScrollGesturesEnabled(boolean enabled) { scroll = enabled; }
    public boolean isZoomGesturesEnabled() { return zoom; }
    public void setZoomGesturesEnabled(boolean enabled) { zoom = enabled; }
    public boolean isRotateGesturesEnabled() { return rotate; }
    public void setRotateGesturesEnabled(boolean enabled) { rotate = enabled; }
    public boolean isTiltGesturesEnabled() { return tilt; }
    public void setTiltGesturesEnabled(boolean enabled) { tilt = enabled; }
}
