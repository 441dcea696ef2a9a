package app.projects.ui;

import app.auth.model.FragmentDestination;
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryState2;
import com.elvotec.crew.features.projects.presentation.summary.report.ProjectReportFragment;

import kotlin.jvm.internal.Reflection;

public final class ProjectReportScreen extends FragmentDestination {

    /**
     * This constructor is private, so callers can only reach it through the id-based constructor
     * below.
     */
    private ProjectReportScreen(
        final ProjectSummaryState2.ProjectSummaryStateArgs args
    ) {
        // mask 4: the third argument takes its default value
        super(Reflection.b(ProjectReportFragment.class), args, false, 4, null);
    }

    public ProjectReportScreen(
        final int projectId,
        final int orgId
    ) {
        // As with the super call, the 4 marks the third argument as defaulted, so the null passed
        // for it is ignored.
        this(
            new ProjectSummaryState2.ProjectSummaryStateArgs(projectId, orgId, null,4, null)
        );
    }
}
