package app.navigation

/**
 * What a view model's store (its navigator) offers it.
 */
interface Navigator {
    fun initialize() {}

    fun showData(data: Any)

    fun showNone()
}
