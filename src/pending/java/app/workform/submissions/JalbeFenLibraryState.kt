package app.workform.submissions

import app.workform.PublishStatusFilter
import workform.WorkFormFilter
import z4.b0_2
import z4.b_2
import z4.v_2

/**
 * Starts with an empty title search and the Published status filter.
 */
data class JalbeFenLibraryState(
    val page: b_2<*> = b0_2.e,
    val searchQuery: WorkFormFilter.ByTitle = WorkFormFilter.ByTitle(""),
    val filter: WorkFormFilter.ByStatus = WorkFormFilter.ByStatus(PublishStatusFilter.Published)
) : v_2
