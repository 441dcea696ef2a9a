/*
 * Immutable screen state for a projects landing view that switches between a Projects and an
 * Activity mode and holds the chosen project status, activity filters and request models for
 * projects, activity and attachment downloads. Mavericks saves the fields marked @PersistState and
 * restores them after process recreation; the other fields start again from their defaults.
 */
package com.elvotec.crew.features.projects.presentation.landing

import app.access.Employee
import app.activity.ProjectDetailsPage
import app.projects.ui.ProjectSelectionOptions
import app.projects.ui.ProjectStatus
import app.auth.model.EmptyItemModel
import app.auth.model.ListParcel
import app.auth.model.StatefulModel
import app.auth.model.emptyListInstance
import app.viewmodel2.UiState
import com.airbnb.mvrx.PersistState

data class ProjectsLandingState(
    @PersistState val mode: Mode = Mode.Projects,
    val currentEmployee: Employee? = null,
    @PersistState val selectedProjectStatus: ProjectStatus = ProjectStatus.Active,
    @PersistState val activityFilters: ListParcel<Any> = emptyListInstance,
    val isCacheRestored: Boolean = false,
    val projectsRequest: StatefulModel<ProjectDetailsPage> = EmptyItemModel,
    val activityRequest: StatefulModel<app.activity.ProjectActivityPage> = EmptyItemModel,
    val downloadRequest: StatefulModel<app.note.model.AttachmentState> = EmptyItemModel,
    val projectOptions: ProjectSelectionOptions? = null,
) : UiState {
    enum class Mode(val tabLabelId: Int) {
        Projects(2131953246),
        Activity(2131953171);

        companion object {
            /**
             * Scans the constants for a matching ordinal, so fromOrdinal(1) returns Activity,
             * while any value outside 0..1 makes first throw NoSuchElementException.
             */
            fun fromOrdinal(ordinal: Int): Mode = values().first { it.ordinal == ordinal }
        }
    }
}
