package app.holders

/** A start-up part that begins watching the app once registered. */
interface Trigger {
    fun register()
}
