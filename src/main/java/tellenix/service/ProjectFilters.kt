/*
 * Keeps the work-site assignments whose project id is not in the excluded set, in their original
 * order.
 */
package tellenix.service

import app.workforce.model.WorkSiteAssignment

internal fun List<WorkSiteAssignment>.excludeProjects(excludedProjIds: Set<Int>): List<WorkSiteAssignment> {
    return filter { siteEntry -> siteEntry.org_project.id !in excludedProjIds }
}
