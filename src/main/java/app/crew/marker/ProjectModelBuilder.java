/*
 * Chained setter contract for a project row: id, the Project itself and the work-site name.
 */
package app.crew.marker;

import app.timecard9.ActiveWorkSite;

public interface ProjectModelBuilder {
    ProjectModelBuilder id(CharSequence key);

    ProjectModelBuilder project(ActiveWorkSite.Project project);

    ProjectModelBuilder workSiteName(String workSiteName);
}
