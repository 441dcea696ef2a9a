/*
 * Holds the Mavericks state for a work form library page. The loaded page starts Uninitialized,
 * the title search starts as an empty query and the status filter starts at Published.
 */
package app.workform.submissions

import app.workform.PublishStatusFilter
import app.workform.AttachmentFilter as WorkFormFilter
import app.workform.WorkFormLibraryPage
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Uninitialized

data class WorkFormLibraryState(
    val page: Async<WorkFormLibraryPage> = Uninitialized,
    val searchQuery: WorkFormFilter.ByTitle = WorkFormFilter.ByTitle(""),
    val filter: WorkFormFilter.ByStatus = WorkFormFilter.ByStatus(PublishStatusFilter.Published)
) : MavericksState
