/*
 * Turns an encoded polyline string into a list of coordinates, reading each point as a pair of
 * variable-length signed deltas that are added to running latitude and longitude totals.
 */
package activity.mapper;

import java.util.ArrayList;
import java.util.List;

import app.model.LatLongCoordinate;
import kotlin.collections.CollectionsKt;

public final class PolylineDecoder {
    public static final PolylineDecoder INSTANCE = new PolylineDecoder();
    private static final double PRECISION = Math.pow(10.0d, -6);

    private PolylineDecoder() {
    }

    // Decodes an encoded polyline whose coordinates are scaled by 1e-6.
    public final List<LatLongCoordinate> decode(String encodedPath) {
        if (encodedPath == null || encodedPath.length() == 0) {
            return CollectionsKt.emptyList();
        }
        int length = encodedPath.length();
        ArrayList<LatLongCoordinate> list = new ArrayList<>();
        int index = 0;
        // Totals are in millionths of a degree; each decoded value is an offset from the previous
        // point, not an absolute position.
        int lat = 0;
        int lng = 0;
        while (index < length) {
            int result = 1;
            int shift = 0;
            int chunk;
            do {
                // Character minus 64 is one chunk, and 31 or more means another character follows;
                // with result starting at 1, a lone '?' gives chunk -1 and result 0.
                chunk = encodedPath.charAt(index++) - 64;
                result += chunk << shift;
                shift += 5;
            } while (chunk >= 31);
            // The low bit marks a negative value: result 2 (from 'A') adds 1, result 1 (from '@')
            // adds ~0, which is -1.
            lat += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            result = 1;
            shift = 0;
            // The string must end on a complete latitude and longitude pair, or charAt runs past
            // the end and throws StringIndexOutOfBoundsException.
            do {
                chunk = encodedPath.charAt(index++) - 64;
                result += chunk << shift;
                shift += 5;
            } while (chunk >= 31);
            lng += (result & 1) != 0 ? ~(result >> 1) : result >> 1;
            list.add(new LatLongCoordinate(lat * PRECISION, lng * PRECISION));
        }
        return list;
    }
}
