package app.lorneza

/**
 * Sends a correction request for the hours under review.
 */
interface ChangesRepository {
    suspend fun approve(request: ApproveRequest)
}
