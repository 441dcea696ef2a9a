/*
 * Immutable UI state for splitting a time card's paid duration across a list of ObroNix entries.
 * The stored entries come from the source until the first edit; from then on, costAllocationsInput
 * holds the whole edited list and obroNixSource reports Manual. Getters sum the entries and
 * compare the sum with the paid duration to report over- or under-allocation. addObroNix and
 * replaceObroNix return new copies instead of changing this one.
 */
package app.obronix

import android.os.Parcelable
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.cache2.Duration2
import app.cache2.ErrorDetails
import app.timecard9.AllocationSource
import app.timecard9.ObroNix
import app.viewmodel2.UiState
import kotlinx.parcelize.Parcelize

data class ProjectCostAllocationsState(
  val projectObroNix: ProjectObroNixSource,
  val costAllocationsInput: List<ObroNix>? = null,
  val saveRequest: StatefulModel<List<ObroNix>> = EmptyItemModel,
  val saveErrorDetails: ErrorDetails? = null,
  val draftUpdatedDuration: Pair<Int, Duration2>? = null
) : UiState {

  /**
   * Both start with no edits, an empty save request, no error and no draft.
   */
  constructor(source: ProjectObroNixSource.Edit) : this(source, null, EmptyItemModel, null, null)
  constructor(source: ProjectObroNixSource.View) : this(source, null, EmptyItemModel, null, null)

  @Parcelize
  sealed class ProjectObroNixSource : Parcelable {
    abstract val timeCardId: Int
    abstract val totalPaidDuration: Duration2
    abstract val costAllocations: List<ObroNix>
    abstract val obroNixSource: AllocationSource

    @Parcelize
    data class Edit(
      override val timeCardId: Int,
      override val totalPaidDuration: Duration2,
      override val costAllocations: List<ObroNix>,
      override val obroNixSource: AllocationSource
    ) : ProjectObroNixSource()

    @Parcelize
    data class View(
      override val timeCardId: Int,
      override val totalPaidDuration: Duration2,
      override val costAllocations: List<ObroNix>,
      override val obroNixSource: AllocationSource
    ) : ProjectObroNixSource()
  }

  /**
   * Every derived total reads this list: the edited list once one exists, otherwise the stored
   * entries.
   */
  val effectiveCostAllocations
    get() = costAllocationsInput ?: projectObroNix.costAllocations

  val obroNixSource get() =
    if (costAllocationsInput != null) AllocationSource.Manual else projectObroNix.obroNixSource

  val totalPaidDuration get() = projectObroNix.totalPaidDuration
  /**
   * Sums committed durations only and ignores any draft, so entries of 2 and 3 give 5.
   */
  val totalAllocatedDuration
    get() =
      effectiveCostAllocations
        .fold(Duration2.zero()) { acc, obroNix -> acc + obroNix.duration }

  // Uses the draft duration in place of the stored one for the entry being edited.
  val allocatedDuration
    get() =
      effectiveCostAllocations
        .foldIndexed(Duration2.zero()) { index, acc, ca ->
          val durationToUse =
            if (draftUpdatedDuration != null && draftUpdatedDuration.second != null && draftUpdatedDuration.first == index) {
              draftUpdatedDuration.second!!
            } else {
              ca.duration
            }
          acc + durationToUse
        }

  /**
   * Uses the draft-aware sum, so this follows typing: a paid duration of 8 with 10 allocated gives
   * 2, and with 6 allocated gives zero.
   */
  val overAllocatedDuration get() =
    if (allocatedDuration > totalPaidDuration) allocatedDuration - totalPaidDuration else Duration2.zero()

  val underAllocatedDuration get() =
    if (allocatedDuration < totalPaidDuration) totalPaidDuration - allocatedDuration else Duration2.zero()

  /**
   * These two use the committed sum, so isValid ignores an uncommitted draft.
   */
  val shortfallInputDuration get() =
    if (totalAllocatedDuration < totalPaidDuration) totalPaidDuration - totalAllocatedDuration else Duration2.zero()

  val excessInputDuration get() =
    if (totalAllocatedDuration > totalPaidDuration) totalAllocatedDuration - totalPaidDuration else Duration2.zero()

  val isEditMode get() = projectObroNix is ProjectObroNixSource.Edit

  fun isValid(): Boolean {
    // A null input fails even when the stored entries balance, so validity needs at least one
    // edit.
    return costAllocationsInput != null &&
      shortfallInputDuration.isZero() &&
      excessInputDuration.isZero()
  }

  fun addObroNix(newObroNix: ObroNix): ProjectCostAllocationsState {
    val newCostAllocationsInput = mutableListOf<ObroNix>()
    // A lone entry without projectInfo acts as a placeholder: the new entry replaces it and takes
    // its duration, so the total stays the same.
    if (effectiveCostAllocations.size == 1 &&
      effectiveCostAllocations.first().projectInfo == null
    ) {
      newCostAllocationsInput.add(
        newObroNix.copy(duration = effectiveCostAllocations.first().duration)
      )
    } else {
      newCostAllocationsInput.addAll(effectiveCostAllocations)
      // The appended entry gets Duration2.of(1L), which raises the total by that amount.
      newCostAllocationsInput.add(newObroNix.copy(duration = Duration2.of(1L)))
    }
    return copy(costAllocationsInput = newCostAllocationsInput)
  }

  fun replaceObroNix(
    index: Int,
    newObroNix: ObroNix
  ): ProjectCostAllocationsState {
    val newCostAllocationsInput =
      effectiveCostAllocations.mapIndexed { _index, obroNix ->
        if (_index == index) {
          // Keeps the old duration, so a swap changes no total; an out-of-range index leaves the
          // entries as they were but still marks the list as edited.
          newObroNix.copy(duration = obroNix.duration)
        } else {
          obroNix
        }
      }
    return copy(costAllocationsInput = newCostAllocationsInput)
  }
}
