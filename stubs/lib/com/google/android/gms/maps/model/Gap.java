// Stand-in for play-services-maps' Gap pattern item (see LatLng.java for why the artifact is replaced).
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public final float length;

    public Gap(float length) {
        super(2, length);
        this.length = length;
    }
}
