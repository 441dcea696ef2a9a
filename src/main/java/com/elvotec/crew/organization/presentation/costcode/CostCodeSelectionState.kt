/*
 * Holds the state of a screen for selecting, creating, editing, reassigning and deleting cost
 * codes of one organization. Fields marked with PersistState (organization, selection ids, search
 * text and mode) are kept across restore. Request results and the reassign and delete choices fall
 * back to their defaults.
 */
package com.elvotec.crew.organization.presentation.costcode

import android.os.Parcelable
import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel
import app.auth.model.LoadingState
import app.auth.model.SetParcel
import app.auth.model.toSerializableSet
import app.model.CostCode
import app.model.CostCodesPage
import app.viewmodel2.UiState
import app.deletion.DeletionMode as DeleteOption
import kotlinx.parcelize.Parcelize
import com.airbnb.mvrx.PersistState

data class CostCodeSelectionState(
  @PersistState val orgId: Int,
  @PersistState val selectionIds: SetParcel,
  @PersistState val searchQuery: String = "",
  @PersistState val mode: Mode = Mode.Viewing,
  val selectAllRequest: Async<Any> = EmptyItemModel,
  val costCodesRequest: Async<CostCodesPage> = EmptyItemModel,
  val costCodeRequest: Async<CostCode> = EmptyItemModel,
  val deleteRequest: Async<*> = EmptyItemModel,
  val reassignToCostCode: CostCode? = null,
  val deleteCostCodeOption: DeleteOption? = null
) : UiState {
  @Parcelize
  class SelectionArgs(val orgId: Int, val selectionIds: Set<Int>) : Parcelable

  /**
   * Creating starts with blank code and name, while Editing and Reassigning carry the target cost
   * code plus optional code and name values.
   */
  sealed class Mode : Parcelable {
    @Parcelize
    object Viewing : Mode()

    @Parcelize
    data class Creating(
      val code: String = "",
      val name: String = ""
    ) : Mode()

    @Parcelize
    data class Editing(
      val costCode: CostCode,
      val code: String? = null,
      val name: String? = null
    ) : Mode()

    @Parcelize
    data class Reassigning(
      val costCode: CostCode,
      val code: String?,
      val name: String?
    ) : Mode()
  }

  /**
   * Only the organization and selection come from the arguments, so a new state starts in Viewing
   * with an empty query and no requests.
   */
  constructor(args: SelectionArgs) : this(
    args.orgId,
    args.selectionIds.toSerializableSet()
  )

  // True when the loaded list is not empty and the selection covers all cost codes.
  val isMinimumSelectionMet: Boolean
    get() = costCodesRequest.invoke()?.let { page ->
      page.data.isNotEmpty() && selectionIds.size >= page.pagination.total
    } ?: false

  /**
   * The cost code list request is left out, so list loading alone does not set this.
   */
  val isLoading: Boolean
    get() = costCodeRequest is LoadingState<*> || deleteRequest is LoadingState<*> ||
      selectAllRequest is LoadingState<*>

  val isDeleting get() = deleteRequest is LoadingState<*>

  /**
   * Matches by id only.
   */
  fun isSelected(costCode: CostCode): Boolean = selectionIds.contains(costCode.id)
}
