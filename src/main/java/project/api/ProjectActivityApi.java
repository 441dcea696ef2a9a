/*
 * Declares reactive calls for creating, reading, updating and deleting projects, and for reading
 * paged project activity and detail lists. Each call returns a Single or a Completable.
 * DefaultImpls fills in default paging values before it calls through to the interface.
 */
package project.api;

import app.activity.Project;
import app.activity.ProjectActivityPage;
import app.activity.ProjectDetail;
import app.activity.ProjectDetailsPage;
import app.activity.ProjectFilter;
import app.activity.ProjectRequest;
import app.activity.ReportFilter;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

public interface ProjectActivityApi {

    abstract class DefaultImpls {
        /**
         * The bits in mask choose which arguments are replaced by defaults: 4 for page and 8 for
         * pageSize. Other bits are ignored, and id and list always pass through unchanged. For
         * example, mask 12 with page 5 and pageSize 50 calls getProjectActivity(id, list, 1, 20).
         */
        public static Single getProjectActivity$default(ProjectActivityApi projectActivityApi, int id, List list, int page, int pageSize, int mask, Object marker) {
            // A non-null marker is refused with UnsupportedOperationException before any default
            // is applied.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProjectActivity");
            }
            if ((mask & 4) != 0) {
                page = 1;
            }
            if ((mask & 8) != 0) {
                pageSize = 20;
            }
            return projectActivityApi.getProjectActivity(id, list, page, pageSize);
        }

        /**
         * Uses the same mask rules as getProjectActivity$default: bit 4 sets page to 1 and bit 8
         * sets pageSize to 20. With mask 4 and pageSize 50, this calls getProjectDetails(id, list,
         * 1, 50).
         */
        public static Single getProjectDetails$default(ProjectActivityApi projectActivityApi, int id, List list, int page, int pageSize, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProjectDetails");
            }
            if ((mask & 4) != 0) {
                page = 1;
            }
            if ((mask & 8) != 0) {
                pageSize = 20;
            }
            return projectActivityApi.getProjectDetails(id, list, page, pageSize);
        }
    }

    Single<Project> createProject(ProjectRequest.CreateRequest createRequest);

    Single<ProjectActivityPage> getProjectActivity(int id, List<ReportFilter> list, int page, int pageSize);

    Single<ProjectDetailsPage> getProjectDetails(int id, List<ProjectFilter> list, int page, int pageSize);

    /**
     * Unlike the paged calls, this one needs both an organization id and a project id.
     */
    Single<ProjectDetail> getProjectDetail(int orgId, int projectId);

    io.reactivex.rxjava3.core.Completable deleteProject(ProjectRequest.Assignment assignment);

    Single<Project> updateProject(ProjectRequest.UpdateRequest updateRequest);
}
