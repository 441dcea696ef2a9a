/*
 * Holds one work site together with a list of project feed entries.
 */
package app.projects.ui

import app.activity.WorkSiteInfo

data class ProjectSelectionOptions(val workSite: WorkSiteInfo, val projects: List<app.activity.ProjectFeedInfo>)
