package app.navigation

/**
 * What a view model's store (its navigator) offers it.
 */
interface Navigator {
    fun initialize() {}

    fun showData(data: Any)

    fun showNone()

    /** Back to the first screen of the flow; one step back where the navigator keeps no stack. */
    fun backToRoot() = showNone()
}
