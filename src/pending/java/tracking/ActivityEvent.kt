package tracking

import app.logging.Timestamp
import app.geofence3.ActivityType
import app.geofence3.TransitionType
import l6.c_2

class ActivityEvent(
    val activity: ActivityType,
    val transition: TransitionType,
    val timestamp: Timestamp,
) {
    /**
     * Maps the raw codes from event.i() and event.A() through ActivityType.of and
     * TransitionType.of.
     */
    constructor(event: c_2, timestamp: Timestamp) : this(
        ActivityType.of(event.i()), TransitionType.of(event.A()), timestamp
    )
}
