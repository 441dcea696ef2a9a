package projects

import app.pagination.PaginatedResponse
import gj.v_2
import Xk.f_2
import Xk.s_2
import Xk.t_2

interface OrgProjectApi {

    /**
     * Defaults fetch 20 projects per page, leaving out archived projects and sample data.
     */
    @f_2("/v3/orgs/{org_id}/org_projects")
    fun getProjectInfo(
        @s_2("org_id") orgId: Int,
        @t_2("page") page: Int,
        @t_2("limit") limit: Int = 20,
        @t_2("name") name: String? = null,
        @t_2("is_archived") isArchived: Boolean = false,
        @t_2("exclude_sample_data") excludeSampleData: Boolean = true
    ): v_2<PaginatedResponse>
}
