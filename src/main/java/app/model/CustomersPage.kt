/*
 * Holds one loaded page of an organisation's customers for a search query and exposes its
 * pagination as the StateHolder source.
 */
package app.model

import app.cache2.LoadProgress
import app.cache2.StateHolder

data class CustomersPage(
    val data: List<Customer>,
    val orgId: Int,
    val searchQuery: String,
    val pagination: LoadProgress,
) : StateHolder() {

    override val source: LoadProgress
        get() = pagination
}
