/*
 * Holds Mavericks state for one work form's submissions: an unexpected-answer filter, start and
 * end date filters kept in seconds, and async loads of the form, a page of submissions and one
 * submission's details. State is built from Parcelable Args, and the date getters turn the stored
 * seconds into milliseconds.
 */
package app.workform.submissions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.workform.WorkForm
import app.workform.WorkFormSubmissionPage
import app.workform.WorkFormSubmissionDetail
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized

data class WorkFormSubmissionsState(
    val workFormId: Int,
    val unexpectedAnswer: Boolean? = null,
    val startDateFilterSeconds: Long? = null,
    val endDateFilterSeconds: Long? = null,
    val workForm: Async<WorkForm> = Uninitialized,

    val submissions: Async<WorkFormSubmissionPage> = Uninitialized,
    val submissionDetails: Async<WorkFormSubmissionDetail> = Uninitialized,
) : MavericksState {
    /**
     * Launch arguments, whose startDate and endDate the state constructor stores as seconds.
     */
    @Parcelize
    data class Args(
        val workFormId: Int,
        val workForm: WorkForm? = null,
        val hasUnexpectedAnswers: Boolean? = null,
        val startDate: Long? = null,
        val endDate: Long? = null
    ) : Parcelable {
        /**
         * Passing the form lets the state start with it as Success, with every filter left null.
         */
        constructor(form: WorkForm) : this(workFormId = form.id, workForm = form)
    }

    /**
     * Without a passed WorkForm, workForm keeps Uninitialized; submissions and details always start at
     * Uninitialized.
     */
    constructor(args: Args) : this(
        workFormId = args.workFormId,
        unexpectedAnswer = args.hasUnexpectedAnswers,
        startDateFilterSeconds = args.startDate,
        endDateFilterSeconds = args.endDate,
        workForm = args.workForm?.let(::Success) ?: Uninitialized
    )

    /**
     * Gives milliseconds from the seconds filter, so 1700 seconds gives 1700000, while null stays
     * null.
     */
    val startDate: Long?
        get() = startDateFilterSeconds?.let { it * 1000L }
    val endDate: Long?
        get() = endDateFilterSeconds?.let { it * 1000L }
}
