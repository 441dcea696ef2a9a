// Stand-in for play-services-maps' MapsInitializer (see OnMapReadyCallback.java for why the artifact is replaced):
// there is no renderer to load, so it reports success (ConnectionResult.SUCCESS).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {}

    public static synchronized int initialize(Context context) { return 0; }
}
