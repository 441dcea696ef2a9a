/*
 * Converts between latitude/longitude and a Web Mercator plane of width worldSize, with y
 * increasing southward.
 */
package geo.projection;

import com.google.android.gms.maps.model.LatLng;

import geo.planar.PlanarPoint;

public class WebMercatorProjection {

  /**
   * Width of the world coordinate system.
   */
  final double worldSize;

  public WebMercatorProjection(double worldSize) {
    this.worldSize = worldSize;
  }

  public LatLng toLatLng(PlanarPoint worldCoordinate) {

    var x = worldCoordinate.x;
    var y = worldCoordinate.y;

    var maxLat = 90.;
    // Example: y = worldSize/2 gives relY 0, and 2*atan(1) = 90°, so lat = 0.
    var relY = 0.5 - y / this.worldSize;
    var pi2 = 2 * Math.PI;
    var lat = maxLat - 2 * Math.toDegrees(Math.atan(Math.exp(-relY * pi2)));
    var lng = (x / this.worldSize - 0.5) * 360;

    return new LatLng(lat, lng);

  }

  public WorldPoint toWorld(LatLng src) {

    double x = (0.5 + src.longitude / 360d) * worldSize;
    double sinLat = Math.sin(Math.toRadians(src.latitude));
    // Latitude ±90 divides by zero inside the log, giving an infinite y.
    double y = (0.5 + 0.5 * Math.log((1+sinLat)/(1-sinLat)) / (-2 * Math.PI)) * worldSize;

    return new WorldPoint(x, y);
  }
}
