package app.config4

/** Where time-card changes come from: clearing it makes every listener reload its cards. */
interface TimeCardUpdateSource {
    fun clear()
}
