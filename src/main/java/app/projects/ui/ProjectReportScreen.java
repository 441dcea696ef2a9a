/*
 * Navigation destination for ProjectReportFragment. The public constructor packs the two ids into
 * ProjectSummaryStateArgs with null as the third value. The private constructor passes those args
 * and the flag false to FragmentDestination, so callers can only build the screen from the two
 * ids.
 */
package app.projects.ui;

import app.auth.model.FragmentDestination;
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryState2;
import com.elvotec.crew.features.projects.presentation.summary.report.ProjectReportFragment;

import kotlin.jvm.internal.Reflection;

public final class ProjectReportScreen extends FragmentDestination {

    private ProjectReportScreen(
        final ProjectSummaryState2.ProjectSummaryStateArgs args
    ) {
        super(Reflection.getOrCreateKotlinClass(ProjectReportFragment.class), args, false);
    }

    public ProjectReportScreen(
        final int projectId,
        final int orgId
    ) {
        // The first id goes to the arguments' orgId, as the summary's navigator passes it.
        this(
            new ProjectSummaryState2.ProjectSummaryStateArgs(projectId, orgId, null)
        );
    }
}
