package tracking

import app.logging.Timestamp
import app.geofence3.ActivityType
import app.geofence3.TransitionType
import com.google.android.gms.location.ActivityTransitionEvent

class ActivityEvent(
    val activity: ActivityType,
    val transition: TransitionType,
    val timestamp: Timestamp,
) {
    /**
     * Maps the raw codes from event.activityType and event.transitionType through ActivityType.of and
     * TransitionType.of.
     */
    constructor(event: ActivityTransitionEvent, timestamp: Timestamp) : this(
        ActivityType.of(event.activityType), TransitionType.of(event.transitionType), timestamp
    )
}
