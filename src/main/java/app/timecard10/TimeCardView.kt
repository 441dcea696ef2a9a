package app.timecard10

import android.net.Uri
import allocations.TimeEntryState
import app.navigation.Navigator
import app.notes.ui.NoteChangePendingAction
import app.notes.ui.NoteItemPendingAction
import app.timecard9.TimeCard
import app.workform.submissions.PendingClockOutWorkFlowAction
import com.elvotec.crew.features.scheduling.presentation.model.AnyItemModel
import timecard.ui.ResultMapper

/**
 * Where the time card screen leads (implemented by TimeCardPresenter): the list, a copy, the
 * clock-out work flow, the sign-off form, notes, cost allocations, the clock-in photo and the
 * sign-off screens.
 */
interface TimeCardView : Navigator {
    fun openTimeCardList()

    fun copyTimeCard(timeCard: TimeCard)

    fun openPendingChange(pendingAction: PendingClockOutWorkFlowAction)

    fun openPendingWorkForm(pendingWorkFormChange: AnyItemModel)

    fun addPendingChange(pendingChange: NoteChangePendingAction)

    fun addPendingChangeLegacy(pendingChange: NoteItemPendingAction)

    fun addAllocations(timeCard: TimeCard, assignOnly: Boolean, pendingAction: ResultMapper)

    fun openAllocations(mode: TimeEntryState, pendingAction: ResultMapper)

    fun openPhotoPreview(photoUrl: Uri)

    fun openTimeCardNew()

    fun openTimeCardRange(start: Int, end: Int)
}
