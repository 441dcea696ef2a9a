/*
 * State for picking several projects of one organization; the id, search text and chosen set are
 * marked @Persisted, while the paged search result and the changed-selection flag start from their
 * defaults.
 */
package app.presentation

import android.os.Parcelable
import app.auth.model.Async
import app.auth.model.EmptyItemModel
import app.auth.model.SetParcel
import app.model.ProjectInfo
import app.paging.PageState
import app.state.Persisted
import app.viewmodel2.UiState
import kotlinx.parcelize.Parcelize

data class MultipleProjectPickerState(
    @Persisted val orgId: Int,
    @Persisted val query: String,
    @Persisted val selectedProjects: SetParcel = SetParcel(emptySet()),
    val projectsRequest: Async<PageState<ProjectInfo>> = EmptyItemModel,
    val selectedProjectsUpdated: Boolean = false
) : UiState {

    fun containsProject(project: ProjectInfo): Boolean {
        return project in selectedProjects
    }

    /**
     * Opens with an empty query and the passed-in set as the initial selection.
     */
    constructor(arg: Args) : this(orgId = arg.orgId, query = "", selectedProjects = arg.selectionIds)

    @Parcelize
    data class Args(
        val orgId: Int,
        val selectionIds: SetParcel
    ) : Parcelable

    constructor(orgId: Int) : this(
        orgId,
        ""
    )
}
