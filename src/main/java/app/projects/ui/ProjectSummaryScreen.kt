/*
 * Navigation destination that opens ProjectSummaryFragment with ProjectSummaryStateArgs. The args
 * come either from a work-site id and project id or from a ProjectDetail; the private primary
 * constructor limits callers to these two forms.
 */
package app.projects.ui

import app.activity.ProjectDetail
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryFragment
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryState2.ProjectSummaryStateArgs
import app.auth.model.FragmentDestination

class ProjectSummaryScreen private constructor(args: ProjectSummaryStateArgs) : FragmentDestination(
    ProjectSummaryFragment::class, args
) {

    constructor(
        workSiteId: Int,
        projectId: Int
    ) : this(ProjectSummaryStateArgs(workSiteId, projectId))

    constructor(projectDetail: ProjectDetail) : this(ProjectSummaryStateArgs(projectDetail))
}
