package workform.api

import app.clock.model.ClockEntry
import app.workform.AttachmentFilter
import app.workform.WorkForm
import app.workform.WorkFormLibraryPage
import app.workform.WorkFormSubmissionDetail
import app.workform.WorkFormSubmissionPage
import kotlinx.coroutines.flow.Flow

/**
 * The work forms repository as its callers see it (the Kotlin form of WorkFormApi.java, whose suspend members and
 * defaults Kotlin callers need). app.upload.WorkFormRepository implements it.
 */
interface WorkFormApi {
    suspend fun createWorkFormSubmission(
        formId: Int,
        formVersionId: Int,
        trigger: ClockEntry?,
        responses: String,
        silent: Boolean = false,
    ): Boolean

    suspend fun getWorkForm(workFormId: Int): WorkForm

    fun getWorkFormClient(): Flow<Int>

    suspend fun getWorkFormsPage(filters: List<AttachmentFilter>, page: Int = 1, limit: Int = 20): WorkFormLibraryPage

    suspend fun getWorkFormSubmission(
        workFormId: Int,
        page: Int = 1,
        limit: Int = 20,
        isActive: Boolean? = null,
        startTime: Long? = null,
        endTime: Long? = null,
    ): WorkFormSubmissionPage

    suspend fun getWorkFormSubmissionById(workFormId: Int, submissionId: Int): WorkFormSubmissionDetail
}
