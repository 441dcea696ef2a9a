/*
 * Declares the Retrofit endpoints for work forms: reading one form or one submission, paging form
 * and submission lists with filters, posting a submission, requesting attachment upload URLs,
 * putting a file to a given URL and reading workflow triggers. Each method is a suspend function,
 * so callers run it inside a coroutine and get back either the decoded body or an exception.
 */
package app.upload

import app.workform.data.GetWorkFormSubmissionDetailResponse
import app.workform.data.GetWorkFormSubmissionResponse
import app.workform.data.GetWorkFormsResponse
import app.workform.data.PostWorkFormSubmissionRequestBody
import app.workform.data.ProgressFileRequestBody
import app.workform.data.WorkFormAttachmentUploadUrlsRequest
import app.workform.data.WorkFormAttachmentUploadUrlsResponse
import app.workform.data.WorkFormResponseData
import app.workform.data.WorkflowTriggersResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface WorkFormApi {
    @GET("/orgs/{org_id}/work_forms/{work_form_id}/submissions/{submission_id}")
    suspend fun getSubmission(
        @Path("work_form_id") workFormId: Int,
        @Path("submission_id") submissionId: Int,
    ): GetWorkFormSubmissionDetailResponse

    @GET("/orgs/{org_id}/work_forms/{form_id}")
    suspend fun getWorkForm(
        @Path("form_id") formId: Int,
    ): WorkFormResponseData

    /**
     * Retrofit leaves out query parameters whose value is null. Passing null for the answer flag
     * or for either completion bound therefore drops that filter from the request rather than
     * sending an empty value.
     */
    @GET("/orgs/{org_id}/work_forms/{work_form_id}/submissions")
    suspend fun listSubmissions(
        @Path("work_form_id") workFormId: Int,
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("has_unexpected_answers") hasUnexpectedAnswers: Boolean?,
        @Query("completed_at_from") completedAtFrom: Long?,
        @Query("completed_at_to") completedAtTo: Long?,
    ): GetWorkFormSubmissionResponse

    @POST("/orgs/{org_id}/work_forms/{work_form_id}/submissions")
    suspend fun createSubmission(
        @Path("work_form_id") workFormId: Int,
        @Body body: PostWorkFormSubmissionRequestBody,
    ): Unit

    /**
     * There is no path template here. The whole target address comes from the url argument, and
     * the body carries the file wrapped in ProgressFileRequestBody.
     */
    @PUT
    suspend fun updateFile(
        @Url url: String,
        @Body file: ProgressFileRequestBody,
    ): Unit

    @POST("/orgs/{org_id}/work_forms/{work_form_id}/upload_urls")
    suspend fun requestUploadUrls(
        @Path("work_form_id") workFormId: Int,
        @Body body: WorkFormAttachmentUploadUrlsRequest,
    ): WorkFormAttachmentUploadUrlsResponse

    @GET("/orgs/{org_id}/workflow_triggers")
    suspend fun getWorkflowTriggers(): WorkflowTriggersResponse

    /**
     * Each entry in filters becomes its own query parameter next to page and limit. An empty map
     * adds none.
     */
    @GET("/orgs/{org_id}/work_forms")
    suspend fun listWorkForms(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @QueryMap filters: Map<String, String>,
    ): GetWorkFormsResponse
}
