// Stand-in for play-services-maps' Dash pattern item (see LatLng.java for why the artifact is replaced).
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {
    public final float length;

    public Dash(float length) {
        super(0, length);
        this.length = length;
    }
}
