/*
 * Holds create-project screen state: persisted draft content, the current employee, and the create
 * call's status.
 */
package app.createproject

import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.projects.ui.NewProjectContent
import app.viewmodel2.UiState
import com.airbnb.mvrx.PersistState

data class CreateProjectState(
    @PersistState val content: NewProjectContent,
    val currentEmployee: Employee?,
    val createRequest: StatefulModel<app.activity.Project> = EmptyItemModel
) : UiState {
    /**
     * Starts with no employee and an EmptyItemModel request.
     */
    constructor(content: NewProjectContent) : this(content, null)
}
