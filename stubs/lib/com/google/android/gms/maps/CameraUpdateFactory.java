// Stand-in for play-services-maps' CameraUpdateFactory (see OnMapReadyCallback.java for why the artifact is replaced).
// A bounds update takes the highest zoom (at most 21) at which the bounds fit the map's size less the padding, on the
// Web Mercator world of 256 px at zoom 0 that Google's maps use.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {}

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate((current, w, h) -> position);
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate((current, w, h) -> new CameraPosition(current.target, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, w, h) -> {
            double x1 = Projection.worldX(bounds.southwest.longitude), x2 = Projection.worldX(bounds.northeast.longitude);
            double spanX = x2 >= x1 ? x2 - x1 : x2 + 1 - x1;
            double spanY = Math.abs(Projection.worldY(bounds.southwest.latitude) - Projection.worldY(bounds.northeast.latitude));
            double fitW = Math.max(1, w - 2 * padding), fitH = Math.max(1, h - 2 * padding);
            double zoom = 21;
            if (spanX > 0) zoom = Math.min(zoom, Math.log(fitW / (spanX * 256)) / Math.log(2));
            if (spanY > 0) zoom = Math.min(zoom, Math.log(fitH / (spanY * 256)) / Math.log(2));
            return new CameraPosition(bounds.getCenter(), (float) Math.max(2, zoom), 0f, 0f);
        });
    }
}
