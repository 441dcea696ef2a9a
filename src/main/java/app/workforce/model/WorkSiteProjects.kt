/*
 * Pairs a work site with its projects; the list may be null.
 */
package app.workforce.model

class WorkSiteProjects(
    val work_site: WorkSite,
    val projects: List<ExcludedProject>?,
)
