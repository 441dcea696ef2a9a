/*
 * Holds the screen state for choosing time approvers: the organisation id, chosen ids, ids to
 * hide, search text, display flags and the result of the approver request. The secondary
 * constructor builds it from the parcelable SelectionArgs and turns the plain selection set into a
 * SetParcel. `workers` unwraps the request only on success, and `filterWorkers`, `isSelected` and
 * `isAllSelected` are all computed from it and from the id sets.
 */
package melnotro

import android.os.Parcelable
import androidx.annotation.StringRes
import app.access.EmployeeInfo
import app.auth.model.EmptyItemModel
import app.auth.model.SetParcel
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.auth.model.toSerializableSet
import app.viewmodel2.UiState
import kotlinx.parcelize.Parcelize

data class TimeApproverSelectionState(
  val orgId: Int,
  val selectionIds: SetParcel,
  val ignoreIds: Set<Int>,
  val nameQuery: String = "",
  val showSelectAllOption: Boolean = true,
  val allowSearch: Boolean = true,
  val isMultiSelect: Boolean = true,
  val titleId: Int = R.string.approver_list_title,
  val timeApproversRequest: StatefulModel<List<EmployeeInfo>> = EmptyItemModel,
) : UiState {
  /**
   * nameQuery starts empty and timeApproversRequest starts as EmptyItemModel, because neither is
   * taken from the args.
   */
  constructor(args: SelectionArgs) : this(
    orgId = args.orgId,
    selectionIds = args.selectionIds.toSerializableSet(),
    ignoreIds = args.ignoreIds,
    showSelectAllOption = args.showSelectAllOption,
    allowSearch = args.allowSearch,
    isMultiSelect = args.multiSelect,
    titleId = args.titleId,
  )

  // Loaded approvers, empty until the request has succeeded
  val workers: List<EmployeeInfo>
    get() =
      when (timeApproversRequest) {
        is SuccessResult -> timeApproversRequest.value
        else -> listOf()
      }

  /**
   * Ignored ids are dropped in both branches, and the query is ignored unless search is allowed.
   * For example, the query "an" matches "Dana" and "ANNA".
   */
  fun filterWorkers(): List<EmployeeInfo> =
    if (allowSearch && nameQuery.isNotEmpty()) {
      workers.filter {
        it.personalDetails.fullName.contains(nameQuery, ignoreCase = true) && !ignoreIds.contains(it.id)
      }
    } else {
      workers.filter { !ignoreIds.contains(it.id) }
    }

  fun isSelected(worker: EmployeeInfo) = selectionIds.contains(worker.id)

  /**
   * True when every loaded worker that is not ignored has its id in the selection.
   */
  fun isAllSelected() = workers.filter { !ignoreIds.contains(it.id) }.all { selectionIds.contains(it.id) }

  /**
   * Carries the caller's inputs across a Parcelable boundary, and multiSelect becomes
   * isMultiSelect in the state.
   */
  @Parcelize
  class SelectionArgs(
    val orgId: Int,
    val selectionIds: Set<Int>,
    val ignoreIds: Set<Int>,
    val showSelectAllOption: Boolean,
    val allowSearch: Boolean,
    val multiSelect: Boolean,
    @StringRes val titleId: Int,
  ) : Parcelable
}
