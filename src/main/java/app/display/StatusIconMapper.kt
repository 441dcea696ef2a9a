/*
 * Maps approval statuses to drawable ids, either singly or combined over a list.
 */
package app.display

import app.activity.ApprovalStatus

fun ApprovalStatus.getStatusIcon(): Int = when (this) {
    ApprovalStatus.Empty -> R.drawable.status_neutral
    ApprovalStatus.Approved -> R.drawable.status_approved
    ApprovalStatus.Submitted -> R.drawable.status_pending
}

/**
 * Order matters: having both Approved and Submitted gives the mixed icon before either single
 * check runs, and an empty or all-Empty list gives neutral.
 */
fun List<ApprovalStatus>.getCombinedStatusIcon(): Int = when {
    containsAll(setOf(ApprovalStatus.Approved, ApprovalStatus.Submitted)) -> R.drawable.status_mixed
    contains(ApprovalStatus.Approved) -> R.drawable.status_semi_approved
    contains(ApprovalStatus.Submitted) -> R.drawable.status_semi_pending
    else -> R.drawable.status_neutral
}
