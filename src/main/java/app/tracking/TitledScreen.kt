package app.tracking

/**
 * A screen that reports a title of its own to the screen tracker.
 */
interface TitledScreen {
    val title: String
}
