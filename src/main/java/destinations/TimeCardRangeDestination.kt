package destinations

import app.auth.model.FragmentDestination
import com.elvotec.crew.jalbefen.presentation.TimeCardSignOffState
import com.elvotec.crew.jalbefen.presentation.TimeCardSignOffWebViewFragment

/** The sign-off form a worker sent for a card, read back in the web view. */
class TimeCardRangeDestination(timeCardId: Int, submissionId: Int) :
    FragmentDestination(TimeCardSignOffWebViewFragment::class, TimeCardSignOffState.SignOffSource.SubmissionResponse(timeCardId, submissionId))
