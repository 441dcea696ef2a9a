package app.workform.submissions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import app.workform.WorkForm
import z4.a0_2
import z4.b0_2
import z4.b_2
import z4.v_2

data class JalbeFenSubmissionState(
    val workFormId: Int,
    val unexpectedAnswer: Boolean? = null,
    val startDateFilterSeconds: Long? = null,
    val endDateFilterSeconds: Long? = null,
    val workForm: b_2<*> = b0_2.e,

    val submissions: b_2<*> = b0_2.e,
    val submissionDetails: b_2<*> = b0_2.e,
) : v_2 {
    @Parcelize
    data class Args(
        val workFormId: Int,
        val workForm: WorkForm? = null,
        val hasUnexpectedAnswers: Boolean? = null,
        val startDate: Long? = null,
        val endDate: Long? = null
    ) : Parcelable {
        /**
         * Builds args from a loaded form and leaves every filter null.
         */
        constructor(form: WorkForm) : this(workFormId = form.id, workForm = form)
    }

    /**
     * Without a passed WorkForm, workForm keeps b0_2.e; submissions and details always start at
     * b0_2.e.
     */
    constructor(args: Args) : this(
        workFormId = args.workFormId,
        unexpectedAnswer = args.hasUnexpectedAnswers,
        startDateFilterSeconds = args.startDate,
        endDateFilterSeconds = args.endDate,
        workForm = args.workForm?.let(::a0_2) ?: b0_2.e
    )

    /**
     * Filters are stored in seconds and read in milliseconds, e.g. 1_700 becomes 1_700_000. Null
     * stays null.
     */
    val startDate: Long?
        get() = startDateFilterSeconds?.let { it * 1000L }
    val endDate: Long?
        get() = endDateFilterSeconds?.let { it * 1000L }
}
