package app.tasks

import app.response.ListResponse
import app.response.ListWrapper
import app.response.PagedGroupResponse
import app.response.PagedItemsResponse
import app.response.PagedResponse
import app.task.ChecklistItem
import app.task.Tag
import app.task.Task
import app.tasks2.LabelChange
import app.tasks2.TaskCreateRequest
import app.tasks2.TaskUpdate
import app.tasks2.TaskUpdateRequest
import gj.c_2
import gj.v_2
import Xk.a_2
import Xk.b_2
import Xk.f_2
import Xk.n_2
import Xk.o_2
import Xk.p_2
import Xk.s_2
import Xk.t_2
import Xk.u_2

/**
 * see the tasks2 package
 */
interface TaskApi {
    /**
     * The query is fixed to sample labels only, page 1 and at most 100 entries, so callers cannot
     * page past the first 100 through this method.
     */
    @f_2("/orgs/{org_id}/tags?type=eq:task_label&sample_only=true&page=1&limit=100")
    fun getSampleTaskLabels(
            @s_2("org_id") orgId: Int
    ): v_2<ListWrapper>

    /**
     * The label type filter is fixed in the path; paging and any other filters come from the map.
     */
    @f_2("/orgs/{org_id}/tags?type=eq:task_label")
    fun getTaskLabels(
        @s_2("org_id") org_id: Int,
        @u_2 query: Map<String?, String?>
    ): v_2<PagedItemsResponse>


    /**
     * This path filters with type=task_label without the eq: prefix that the two label reads above
     * use.
     */
    @n_2("/orgs/{org_id}/tags?type=task_label")
    fun replaceTaskLabels(@s_2("org_id") orgId: Int,
                          @a_2 labels: List<LabelChange>
    ): v_2<List<Tag>>

    /**
     * Items are always included and status counts always excluded; the map only adds further
     * parameters.
     */
    @f_2("/orgs/{org_id}/tasks/{task_id}/checklists?include_items=true&include_status_counts=false")
    fun getTaskChecklists(@s_2("org_id") orgId: Int,
                          @s_2("task_id") taskId: Int,
                          @u_2 queryMap: Map<String?, String?>
    ): v_2<ListResponse>

    @n_2("/orgs/{org_id}/tasks/{task_id}/checklists/{checklist_id}/items")
    fun updateChecklistItems(
            @s_2("org_id") orgId: Int,
            @s_2("task_id") taskId: Int,
            @s_2("checklist_id") checklistId: Int,
            @a_2 updates: List<TaskUpdate>
    ): v_2<List<ChecklistItem>>

    @n_2("/orgs/{org_id}/tasks/{task_id}")
    fun updateTask(@s_2("org_id") orgId: Int,
                   @s_2("task_id") taskId: Int,
                   @a_2 updates: TaskUpdateRequest
    ): v_2<Task>

    @f_2("/orgs/{org_id}/tasks/{task_id}/activity")
    fun getTaskActivity(@s_2("org_id") orgId: Int,
                        @s_2("task_id") taskId: Int,
                        @u_2 queryMap: Map<String?, String?>
    ): v_2<PagedResponse>

    /**
     * Unlike the other updates, this returns c_2 instead of a v_2 wrapping a model, so no updated
     * checklist comes back.
     */
    @p_2("/orgs/{org_id}/tasks/{task_id}/checklists/{checklist_id}")
    fun updateChecklist(
            @s_2("org_id") orgId: Int,
            @s_2("task_id") taskId: Int,
            @s_2("checklist_id") checklistId: Int,
            @a_2 updates: Map<String, Any>
    ): c_2

    /**
     * Counts are always requested, and the result is grouped, matching getTasks below.
     */
    @f_2("/orgs/{org_id}/employee/{employee_id}/tasks?include_counts=true")
    fun getEmployeeTasks(
        @s_2("org_id") org_id: Int,
        @s_2("employee_id") employeeId: Int,
        @u_2 query: Map<String?, String?>,
    ): v_2<PagedGroupResponse>

    @f_2("/orgs/{org_id}/tasks?include_counts=true")
    fun getTasks(
            @s_2("org_id") orgId: Int,
            @u_2 query: Map<String?, String?>
    ): v_2<PagedGroupResponse>

    @b_2("/orgs/{org_id}/tasks/{task_id}")
    fun deleteTask(@s_2("org_id") org_id: Int,
                   @s_2("task_id") taskId: Int,
                   @t_2("update_level") updateLevel: String
    ): c_2

    @o_2("/orgs/{org_id}/tasks")
    fun createTask(
            @s_2("org_id") org_id: Int,
            @a_2 task: TaskCreateRequest): v_2<Task>
}
