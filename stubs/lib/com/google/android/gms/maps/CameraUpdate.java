// Stand-in for play-services-maps' CameraUpdate (see OnMapReadyCallback.java for why the artifact is replaced): how a
// camera moves, worked out against the map's current camera and size.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    final Move move;

    CameraUpdate(Move move) { this.move = move; }
}
