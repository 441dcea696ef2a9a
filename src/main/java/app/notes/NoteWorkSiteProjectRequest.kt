/*
 * Pairs an organization project id with a work-site id, compared by value.
 */
package app.notes

data class NoteWorkSiteProjectRequest(
        val org_project_id: Int,
        val work_site_id: Int
)
