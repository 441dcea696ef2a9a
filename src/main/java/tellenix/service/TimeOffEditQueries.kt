package tellenix.service

import app.core.error.QueryParams
import app.model.Sentinel

internal fun buildTimeOffEditQuery(
    editOption: Sentinel?
): Map<String, String> {
    val query = QueryParams()

    // Only SentinelImpl adds with_time_off_edit=true. Null or any other value yields an empty map.
    when (editOption) {
        Sentinel.SentinelImpl.INSTANCE -> {
            query.run { "with_time_off_edit".putValue("true") }
        }

        // The query is returned in both cases; this value is not used.
        else -> emptyMap<String, String>()
    }

    return query
}
