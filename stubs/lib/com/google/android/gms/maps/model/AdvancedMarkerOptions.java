// Stand-in for play-services-maps' AdvancedMarkerOptions (see LatLng.java for why the artifact is replaced): the
// clustering library (android-maps-utils) names it beside MarkerOptions; the app makes none.
package com.google.android.gms.maps.model;

public class AdvancedMarkerOptions extends MarkerOptions {
}
