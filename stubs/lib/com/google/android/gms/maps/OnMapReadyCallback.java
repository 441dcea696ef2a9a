// Stand-in for play-services-maps' OnMapReadyCallback: the real artifact's map renderer is loaded from Play services on
// a phone and can't run on this host, so the artifact is replaced by this folder (stubs/lib/com/google/android/gms/maps).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
