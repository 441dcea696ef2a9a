/*
 * Filter criteria for a form list, chosen either by publish status or by title.
 */
package app.workform

sealed interface AttachmentFilter {
    data class ByStatus(val status: PublishStatusFilter) : AttachmentFilter
    data class ByTitle(val title: String) : AttachmentFilter
}
