package geo.projection;

import geo.planar.PlanarPoint;

/**
 * A point in projected world coordinates.
 */
public class WorldPoint extends PlanarPoint {

    /**
     * Adds no state to PlanarPoint; the type only marks the coordinates as projected world
     * coordinates.
     */
    public WorldPoint(double x, double y) {
        super(x, y);
    }
}
