/*
 * Extensions that run inside an EpoxyController's model build to list a bulk action's outcome: a
 * description header item, then one row per status keyed by its targetId. addBulkStatusSection
 * shows successes first, then failures, with a pair of spacers between them.
 */
package app.bulkstatus

import app.auth.model.spaceWithBackgroundItem
import app.bulkaction.BulkActionResult
import app.bulkstatus2.bulkStatusDescriptionItem
import app.bulkstatus2.bulkStatusFailItem
import app.bulkstatus2.bulkStatusSuccessItem
import com.airbnb.epoxy.EpoxyController
import com.elvotec.crew.R

fun EpoxyController.addBulkFailureSection(
    descriptionResId: Int,
    failList: List<BulkActionResult.BulkActionStatus.Fail>,
) {
    // Throws IllegalArgumentException on an empty list, so callers must check for failures first.
    require(failList.isNotEmpty())

    bulkStatusDescriptionItem {
        id("bulkStatusDescriptionFail")
        setDescriptionResId(descriptionResId)
    }
    failList.forEach { fail ->
        bulkStatusFailItem {
            id(fail.targetId)
            setFailStatus(fail)
        }
    }
}

fun EpoxyController.addBulkStatusSection(
    result: BulkActionResult,
    successDescriptionResId: Int,
    failDescriptionResId: Int,
) {
    val successList = arrayListOf<BulkActionResult.BulkActionStatus.Success>()
    val failList = arrayListOf<BulkActionResult.BulkActionStatus.Fail>()

    // collectStatuses receives both empty lists to fill from the result.
    result.collectStatuses(successList, failList)

    if (successList.isNotEmpty()) {
        bulkStatusDescriptionItem {
            id("bulkStatusDescriptionSuccess")
            setDescriptionResId(successDescriptionResId)
        }
        successList.forEach { success ->
            bulkStatusSuccessItem {
                id(success.targetId)
                setSuccessStatus(success)
            }
        }
    }
    // Spacers appear only between two non-empty sections, and each spacer gets its own id.
    if (failList.isNotEmpty() && successList.isNotEmpty()) {
        spaceWithBackgroundItem {
            id("spaceItem1")
            setBackgroundColor(R.attr.IasTransparent)
        }
        spaceWithBackgroundItem {
            id("spaceItem2")
            setBackgroundColor(R.attr.IasTransparent)
        }
    }
    // This header is always added; when there are no failures it shows bulkApprovalResultFirstFail
    // instead of failDescriptionResId.
    bulkStatusDescriptionItem {
        id("bulkStatusDescriptionFail")
        setDescriptionResId(
            if (failList.isEmpty()) {
                R.string.bulkApprovalResultFirstFail
            } else {
                failDescriptionResId
            },
        )
    }
    failList.forEach { fail ->
        bulkStatusFailItem {
            id(fail.targetId)
            setFailStatus(fail)
        }
    }
}
