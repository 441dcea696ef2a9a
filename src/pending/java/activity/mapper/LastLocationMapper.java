/*
 * Converts a LastSeenLocation response into a LastLocation, mapping its segment type string to an
 * activity enum through an EnumMapper built and checked once per mapper instance.
 */
package activity.mapper;

import java.util.Collection;
import java.util.Map;

import app.enummap.EnumMapper;
import app.model.LatLongCoordinate;
import app.timecard9.LastLocation;
import app.timeclock2.LastSeenLocation;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

public final class LastLocationMapper {
    private final EnumMapper activityMapper;

    public LastLocationMapper() {
        Map it = MapsKt.j(TuplesKt.a("break", LastLocation.Activity.Break), TuplesKt.a("site_visit", LastLocation.Activity.SiteVisit), TuplesKt.a("driving", LastLocation.Activity.Driving), TuplesKt.a("no_signal", LastLocation.Activity.NoSignal));
        // Construction throws IllegalArgumentException unless the mapped values contain everything
        // ArraysKt.b1 yields from LastLocation.Activity.values(), so a new enum constant needs a
        // key here.
        if (!it.values().containsAll((Collection) ArraysKt.b1(LastLocation.Activity.values()))) {
            throw new IllegalArgumentException("Mapping does not map all possible enum values");
        }
        this.activityMapper = new EnumMapper("LastLocation.Activity", it, null);
    }

    public final LastLocation toLastLocation(LastSeenLocation response) {
        if (response == null) {
            return null;
        }
        LastLocation.Activity activityParseOrLog = (LastLocation.Activity) this.activityMapper.parseOrLog(response.getSegment_type());
        // A segment type that parseOrLog cannot map drops the whole location instead of producing
        // one without an activity.
        if (activityParseOrLog == null) {
            return null;
        }
        return new LastLocation(activityParseOrLog, response.getLast_seen_unix_ts().b(), new LatLongCoordinate(response.getLat(), response.getLong()));
    }
}
