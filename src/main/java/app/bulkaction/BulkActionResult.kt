/*
 * Holds the outcome of a bulk action as a parcelable list of statuses, one per target. Each status
 * is either a success or a failure that carries error details. collectStatuses sorts that list
 * into lists the caller supplies, and getFailures builds on it to return only the failures, in
 * their original order.
 */
package app.bulkaction

import android.os.Parcelable
import app.cache2.ErrorDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class BulkActionResult(
    val statuses: List<BulkActionStatus>
) : Parcelable {

    fun collectStatuses(
        successes: MutableList<BulkActionStatus.Success>? = null,
        failures: MutableList<BulkActionStatus.Fail>? = null
    ) {
        // With neither list given, the walk is skipped because every add would do nothing.
        if (successes == null && failures == null) return

        statuses.forEach { status ->
            when (status) {
                is BulkActionStatus.Success -> successes?.add(status)
                is BulkActionStatus.Fail -> failures?.add(status)
            }
        }
    }

    /**
     * Passes a fresh list only as failures, so successes are skipped.
     */
    fun getFailures(): List<BulkActionStatus.Fail> =
        emptyList<BulkActionStatus.Fail>()
            .toMutableList()
            .apply { collectStatuses(failures = this) }

    sealed class BulkActionStatus : Parcelable {
        abstract val targetId: Int

        @Parcelize
        data class Success(
            override val targetId: Int,
            val targetDescription: String
        ) : Parcelable, BulkActionStatus()

        @Parcelize
        data class Fail(
            override val targetId: Int,
            val targetDescription: String,
            val details: ErrorDetails
        ) : Parcelable, BulkActionStatus()
    }
}
