package app.cache2

abstract class StateHolder {
    /**
     * Computed again on each call from the source's loaded date; nothing is stored.
     */
    val state: Duration2
        get() = source.loadedDate.timeUntil()

    abstract val source: LoadProgress
}
