package requests

import app.activity.ProjectRequest
import app.core.error.QueryParams

fun projectActionParams(projectAction: ProjectRequest.Assignment): Map<*, *> =
	QueryParams().apply {
		// Only a reassignment names a substitute project and work site. A forced action sends the
		// strategy alone.
		when (projectAction) {
			is ProjectRequest.Assignment.Forced -> putValue("strategy", NoteType.FORCE)
			is ProjectRequest.Assignment.Reassign -> {
				putValue("strategy", NoteType.REPLACE)
				putValue("substitute_project_id", projectAction.substituteProjectId)
				putValue("substitute_work_site_id", projectAction.substituteWorkSiteId)
			}
		}
	}
