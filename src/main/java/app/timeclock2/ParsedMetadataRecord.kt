package app.timeclock2

/** The breakdown of an allocation's time as the API carries it (seconds, meters). */
class ParsedMetadataRecord(
    val at_project_time_secs: Long,
    val outside_project_time_secs: Long,
    val paid_break_time_secs: Long,
    val driving_time_secs: Long,
    val driving_distance_meters: Long,
)
