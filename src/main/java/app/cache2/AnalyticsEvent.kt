package app.cache2

/**
 * Minimal analytics event.
 */
data class AnalyticsEvent(
    val name: String,
    val props: Map<String, Any?> = emptyMap()
)
