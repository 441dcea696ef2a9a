package app.paging

/**
 * Tells whether the organization's plan has work forms (Feature.WORK_FORMS).
 */
interface JalbeFenEnabledProvider {
    suspend fun isEnabled(): Boolean
}
