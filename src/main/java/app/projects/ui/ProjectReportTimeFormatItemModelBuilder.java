package app.projects.ui;

import kotlin.jvm.functions.Function2;
import app.activity.ReportType;

/**
 * A chainable builder. Each setter returns the builder so calls can be strung together.
 */
public interface ProjectReportTimeFormatItemModelBuilder {


    ProjectReportTimeFormatItemModelBuilder setKey(
            CharSequence key);

    ProjectReportTimeFormatItemModelBuilder setTimeFormat(
            ReportType.TimeFormat timeFormat);

    /**
     * Function2 is a two-argument callback. Only its presence affects model equality.
     */
    ProjectReportTimeFormatItemModelBuilder setListener(Function2 Listener);

}
