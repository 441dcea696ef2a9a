/*
 * Parses activity-type strings into LocationActivityType through an EnumMapper built when the
 * mapper is created, with the data name ActivitySegment.
 */
package activity.mapper

import app.enummap.EnumMapper

class ActivitySegmentMapper {
    fun parseActivityType(activityType: String): LocationActivityType? {
        return activityTypeMapper.parseOrLog(activityType)
    }

    /**
     * The coverage check runs in this initializer, so constructing ActivitySegmentMapper throws as
     * soon as any enum value has no string key.
     */
    private val activityTypeMapper = run {
        val mapping = mapOf(
            "break" to LocationActivityType.Break,
            "site_visit" to LocationActivityType.SiteVisit,
            "driving" to LocationActivityType.Driving,
            "no_signal" to LocationActivityType.NoSignal
        )
        // Every activity type must be reachable from the mapping
        if (!mapping.values.containsAll(LocationActivityType.values().toSet())) {
            throw IllegalArgumentException("Mapping does not map all possible enum values")
        }
        EnumMapper(dataName = "ActivitySegment", mapping = mapping)
    }
}
