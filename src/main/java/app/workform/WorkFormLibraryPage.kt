/*
 * One page of work forms, with its filters and its paging progress.
 */
package app.workform

import app.cache2.LoadProgress

data class WorkFormLibraryPage(
    val data: List<WorkForm>,
    val filters: List<AttachmentFilter>,
    val pagination: LoadProgress,
)
