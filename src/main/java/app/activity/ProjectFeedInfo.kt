/*
 * Plain value holding a project's id, name and customer name.
 */
package app.activity

data class ProjectFeedInfo(val id: Int,
                           val name: String,
                           val customerName: String)
