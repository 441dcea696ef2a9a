/*
 * Turns a project assignment choice into query parameters. Forced sends only a strategy, while
 * Reassign also names the substitute project and work site.
 */
package requests

import app.activity.ProjectRequest
import app.core.error.QueryParams

fun projectActionParams(projectAction: ProjectRequest.Assignment): Map<String, String> =
	QueryParams().apply {
		when (projectAction) {
			is ProjectRequest.Assignment.Forced -> "strategy".putValue(NoteType.FORCE)
			is ProjectRequest.Assignment.Reassign -> {
				"strategy".putValue(NoteType.REPLACE)
				"substitute_project_id".putValue(projectAction.substituteProjectId)
				"substitute_work_site_id".putValue(projectAction.substituteWorkSiteId)
			}
		}
	}
