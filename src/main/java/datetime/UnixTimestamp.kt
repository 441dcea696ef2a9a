package datetime

import app.time.Timestamp
import app.time.toTimestamp
import java.util.Date

/** The name the geofence mappers give Date.toTimestamp(). */
fun Date.toUnixTimestamp(): Timestamp = toTimestamp()
