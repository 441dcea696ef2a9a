package timecard.signoff

import app.auth.model.FragmentDestination
import com.elvotec.crew.jalbefen.presentation.TimeCardSignOffState
import com.elvotec.crew.jalbefen.presentation.TimeCardSignOffWebViewFragment

/**
 * Opens a time card's stored sign-off submission read-only in the sign-off web view.
 */
class SignOffScreen(timeCardId: Int, submissionId: Int) : FragmentDestination(
    TimeCardSignOffWebViewFragment::class,
    TimeCardSignOffState.SignOffSource.SubmissionResponse(timeCardId, submissionId),
    false
)
