package project.api;

import app.activity.ProjectRequest;
import gj.v_2;

import java.util.List;

public interface ProjectActivityApi {

    /**
     * Default-argument bridges: bit i of mask marks parameter i as omitted, counting id as bit 0.
     */
    abstract class DefaultImpls {
        public static v_2 getProjectActivity$default(ProjectActivityApi projectActivityApi, int id, List list, int page, int pageSize, int mask, Object marker) {
            // A non-null marker signals a super call with defaults, which is always rejected.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProjectActivity");
            }
            // Mask 12 (4|8) yields page 1 and pageSize 20; mask 4 alone keeps the caller's
            // pageSize.
            if ((mask & 4) != 0) {
                page = 1;
            }
            if ((mask & 8) != 0) {
                pageSize = 20;
            }
            return projectActivityApi.getProjectActivity(id, list, page, pageSize);
        }

        /**
         * Same mask layout and defaults as getProjectActivity$default.
         */
        public static v_2 getProjectDetails$default(ProjectActivityApi projectActivityApi, int id, List list, int page, int pageSize, int mask, Object marker) {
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

    v_2 createProject(ProjectRequest.CreateRequest createRequest);

    v_2 getProjectActivity(int id, List list, int page, int pageSize);

    v_2 getProjectDetails(int id, List list, int page, int pageSize);

    v_2 deleteProject(int orgId, int projectId);

    v_2 listProjects(ProjectRequest.FilterRequest filterRequest);

    gj.c_2 updateProject(ProjectRequest.UpdateRequest updateRequest);
}
