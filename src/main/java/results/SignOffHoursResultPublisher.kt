package results

import app.review.FinishController
import core.di.ReviewState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Publishes how the hours sign-off ended to the screen hosting the flow.
 */
class SignOffHoursResultPublisher : FinishController {
    private val results = MutableSharedFlow<ReviewState>(extraBufferCapacity = 1)

    fun results(): Flow<ReviewState> = results

    override fun finish(state: ReviewState) {
        results.tryEmit(state)
    }
}
