package destinations

import app.auth.model.FragmentDestination
import com.elvotec.crew.jalbefen.presentation.EmptyTimeCardSignOffFragment
import com.elvotec.crew.jalbefen.presentation.EmptyTimeCardSignOffState

/** A card's sign-off that the worker has not sent yet: the pending empty state. */
class TimeCardNewDestination : FragmentDestination(EmptyTimeCardSignOffFragment::class, EmptyTimeCardSignOffState.SignOffType.SubmissionPending)
