package teamtime.ui

/** How a members fetch treats the pages already loaded. */
sealed class FetchMode {
    /** Starts again at the first page. */
    object Refresh : FetchMode()

    /** Appends the next page to the loaded members. */
    data class LoadMore(val page: Int) : FetchMode()
}
