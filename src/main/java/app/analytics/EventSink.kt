package app.analytics

/**
 * Where the app's Compose screens report that they were shown.
 */
interface EventSink {
    fun trackScreen(composeName: String, extraProperties: Map<String, Any> = emptyMap())
}
