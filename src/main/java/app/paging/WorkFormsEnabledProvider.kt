package app.paging

/**
 * Tells whether the organization's plan has work forms (Feature.WORK_FORMS).
 */
interface WorkFormsEnabledProvider {
    suspend fun isEnabled(): Boolean
}
