/*
 * Builds a "project: site" label and a "ws:<siteId>,p:<projectId>" key for a work-site project.
 */
package app.ui.helpers

import app.model.WorkSiteProject

fun WorkSiteProject.toDisplayString() : String = "${projectInfo.name}: ${workSite.name}"

fun WorkSiteProject.toKey(): String = "ws:" + workSite.id + ",p:" + projectInfo.id
