package app.projects.ui;

import kotlin.jvm.functions.Function2;
import app.activity.ReportType;

/**
 * A chainable builder for a report type row. Each setter returns the builder.
 */
public interface ProjectReportTypeItemModelBuilder {

    ProjectReportTypeItemModelBuilder setKey(
            CharSequence key);

    ProjectReportTypeItemModelBuilder setType(
            ReportType type);

    ProjectReportTypeItemModelBuilder setHasInvalidValue(
            boolean hasInvalidValue);

    /**
     * A two-argument callback. Only whether it is null affects model equality.
     */
    ProjectReportTypeItemModelBuilder setListener(
            Function2 Listener);

}
