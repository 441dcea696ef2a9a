/*
 * Publish status filter values; menuEntries lists all three in declaration order.
 */
package app.workform

enum class PublishStatusFilter {
    All,
    Published,
    Archived;

    companion object {
        val menuEntries = listOf(All, Published, Archived)
    }
}
