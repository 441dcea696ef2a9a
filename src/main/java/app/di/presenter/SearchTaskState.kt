/*
 * Holds task search state, where the group and query carry PersistState and the request result
 * starts as EmptyItemModel.
 */
package app.di.presenter

import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.viewmodel2.UiState
import com.elvotec.crew.features.scheduling.presentation.model.TaskGroup as TaskListFilter
import recurrence.TasksPage
import com.airbnb.mvrx.PersistState

data class SearchTaskState(
    @PersistState val searchGroup: TaskListFilter,
    @PersistState val query: String,
    val tasksRequest: StatefulModel<TasksPage> = EmptyItemModel
) : UiState {
    /**
     * Starts a search with a blank query.
     */
    constructor(group: TaskListFilter) : this(group, "")
}
