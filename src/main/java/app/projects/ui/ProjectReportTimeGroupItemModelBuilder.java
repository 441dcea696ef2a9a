package app.projects.ui;

import kotlin.jvm.functions.Function2;
import app.activity.TimeGroup;

/**
 * A chainable builder for a time group row. Each setter returns the builder.
 */
public interface ProjectReportTimeGroupItemModelBuilder {

    ProjectReportTimeGroupItemModelBuilder setKey(
            CharSequence key);

    ProjectReportTimeGroupItemModelBuilder setTimeGroup(
            TimeGroup timeGroup);

    ProjectReportTimeGroupItemModelBuilder setHasInvalidValue(
            boolean hasInvalidValue);

    /**
     * A two-argument callback. Only whether it is null affects model equality.
     */
    ProjectReportTimeGroupItemModelBuilder setListener(
            Function2 Listener);

}
