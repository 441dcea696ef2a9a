package app.review

import core.di.ReviewState

/**
 * Ends the hours sign-off flow with how it ended.
 */
fun interface FinishController {
    fun finish(state: ReviewState)
}
