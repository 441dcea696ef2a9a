package app.activity

/**
 * Holds only what a feed row shows: id, name and customer name.
 */
data class ProjectFeedInfo(val id: ProjectId,
                           val name: String,
                           val customerName: String)
