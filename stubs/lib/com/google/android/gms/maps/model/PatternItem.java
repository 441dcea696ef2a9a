// Stand-in for play-services-maps' PatternItem, with Dash and Gap (see LatLng.java for why the artifact is replaced).
package com.google.android.gms.maps.model;

public class PatternItem {
    final int type;
    final Float length;

    public PatternItem(int type, Float length) {
        this.type = type;
        this.length = length;
    }
}
