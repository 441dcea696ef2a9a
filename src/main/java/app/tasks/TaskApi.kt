/*
 * Declares the Retrofit endpoints for an organization's tasks: listing and filtering tasks,
 * creating, updating and deleting them, reading their activity, and managing checklists and task
 * labels. Every path is scoped by an organization id, and the list calls take a free-form string
 * query map such as the one TaskQueryParams builds. Calls return RxJava Single or Completable, so
 * no request is sent until a caller subscribes.
 */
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
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * see the tasks2 package
 */
@JvmSuppressWildcards
interface TaskApi {
    /**
     * The fixed query limits this call to at most 100 sample labels from page one, and only the
     * organization id varies.
     */
    @GET("/orgs/{org_id}/tags?type=eq:task_label&sample_only=true&page=1&limit=100")
    fun getSampleTaskLabels(
            @Path("org_id") orgId: Int
    ): Single<ListWrapper>

    /**
     * Query-map entries are appended after the fixed type filter, so paging and any extra filters
     * come from the caller.
     */
    @GET("/orgs/{org_id}/tags?type=eq:task_label")
    fun getTaskLabels(
        @Path("org_id") org_id: Int,
        @QueryMap query: Map<String, String>
    ): Single<PagedItemsResponse>


    /**
     * Sends all label changes as one batch in a single request and emits the resulting tags.
     */
    @PATCH("/orgs/{org_id}/tags?type=task_label")
    fun replaceTaskLabels(@Path("org_id") orgId: Int,
                          @Body labels: List<LabelChange>
    ): Single<List<Tag>>

    /**
     * Checklists come back with their items but without status counts, and extra parameters come
     * from the query map.
     */
    @GET("/orgs/{org_id}/tasks/{task_id}/checklists?include_items=true&include_status_counts=false")
    fun getTaskChecklists(@Path("org_id") orgId: Int,
                          @Path("task_id") taskId: Int,
                          @QueryMap queryMap: Map<String, String>
    ): Single<ListResponse>

    @PATCH("/orgs/{org_id}/tasks/{task_id}/checklists/{checklist_id}/items")
    fun updateChecklistItems(
            @Path("org_id") orgId: Int,
            @Path("task_id") taskId: Int,
            @Path("checklist_id") checklistId: Int,
            @Body updates: List<TaskUpdate>
    ): Single<List<ChecklistItem>>

    @PATCH("/orgs/{org_id}/tasks/{task_id}")
    fun updateTask(@Path("org_id") orgId: Int,
                   @Path("task_id") taskId: Int,
                   @Body updates: TaskUpdateRequest
    ): Single<Task>

    /**
     * Returns one raw PagedResponse page, and paging and filtering come entirely from the query
     * map.
     */
    @GET("/orgs/{org_id}/tasks/{task_id}/activity")
    fun getTaskActivity(@Path("org_id") orgId: Int,
                        @Path("task_id") taskId: Int,
                        @QueryMap queryMap: Map<String, String>
    ): Single<PagedResponse>

    /**
     * Unlike the other updates, this returns Completable instead of a Single wrapping a model, so no updated
     * checklist comes back.
     */
    @PUT("/orgs/{org_id}/tasks/{task_id}/checklists/{checklist_id}")
    fun updateChecklist(
            @Path("org_id") orgId: Int,
            @Path("task_id") taskId: Int,
            @Path("checklist_id") checklistId: Int,
            @Body updates: Map<String, Any?>
    ): Completable

    /**
     * Gives the same paged group response as getTasks, but limited to a single employee's tasks.
     */
    @GET("/orgs/{org_id}/employee/{employee_id}/tasks?include_counts=true")
    fun getEmployeeTasks(
        @Path("org_id") org_id: Int,
        @Path("employee_id") employeeId: Int,
        @QueryMap query: Map<String, String>,
    ): Single<PagedGroupResponse>

    @GET("/orgs/{org_id}/tasks?include_counts=true")
    fun getTasks(
            @Path("org_id") orgId: Int,
            @QueryMap query: Map<String, String>
    ): Single<PagedGroupResponse>

    @DELETE("/orgs/{org_id}/tasks/{task_id}")
    fun deleteTask(@Path("org_id") org_id: Int,
                   @Path("task_id") taskId: Int,
                   @Query("update_level") updateLevel: String
    ): Completable

    /**
     * Emits the created task as the server returns it.
     */
    @POST("/orgs/{org_id}/tasks")
    fun createTask(
            @Path("org_id") org_id: Int,
            @Body task: TaskCreateRequest): Single<Task>
}
