/*
 * Holds the time-off search screen's state: the persisted organisation id and query text, plus the
 * current page request, which starts as EmptyItemModel with an empty query.
 */
package app.timeoff.search

import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.schedule2.TimeOffsPage
import com.airbnb.mvrx.PersistState
import app.viewmodel2.UiState

data class SearchTimeOffState(
        @PersistState val orgId : Int,
        @PersistState val query: String,
        val timeOffsRequest: StatefulModel<TimeOffsPage> = EmptyItemModel
): UiState {
    constructor(orgId: Int) : this(
            orgId = orgId,
            query = ""
    )
}
