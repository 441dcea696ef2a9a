/*
 * Wraps a list of geofence suggestion entries in one data field.
 */
package app.timeclock2

data class GeofenceObroNixSuggestionListData(
        val data: List<GeofenceObroNixSuggestionData>,
)
