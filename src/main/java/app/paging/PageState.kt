package app.paging

import app.cache2.LoadProgress

/** Search results loaded a page at a time: the items so far, their pagination, the query they match and the page they came from. */
data class PageState<T>(val items: List<T>, val loadProgress: LoadProgress, val query: String, val source: Any? = null) {
    fun matchesQuery(query: String) = this.query == query
}
