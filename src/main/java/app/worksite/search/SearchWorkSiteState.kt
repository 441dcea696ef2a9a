/*
 * Holds the immutable state of the work-site search screen: the persisted flags and query, the set
 * of selected projects, and three async requests for projects, place predictions and the current
 * location. Secondary constructors build it from each kind of pending action, and the init check
 * rejects multi-select combined with place predictions.
 */
package app.worksite.search

import app.auth.model.StatefulModel as Async
import app.auth.model.EmptyItemModel
import app.forms.ItemSelection
import app.forms.LocationSearchParams
import app.forms.ProjectSearchParams
import app.model.LatLongCoordinate
import app.model.PlacePredictionsPage
import app.model.ProjectLocationIds
import app.model.WorkSiteProject
import app.model.WorkSiteProjectsPage
import com.airbnb.mvrx.PersistState
import app.viewmodel2.UiState

data class SearchWorkSiteState(
  @PersistState val orgId: Int,
  @PersistState val isMultiSelect: Boolean,
  @PersistState val isPlacePredictionEnabled: Boolean,
  @PersistState val isCurrentLocationEnabled: Boolean = true,
  @PersistState val query: String = "",
  val excludedProjIds: Set<Int> = emptySet(),
  val selections: Set<ProjectLocationIds> = setOf(),
  val workSiteProjectsRequest: Async<WorkSiteProjectsPage> = EmptyItemModel,
  val autoCompleteRequest: Async<PlacePredictionsPage> = EmptyItemModel,
  val currentLocationRequest: Async<Pair<LatLongCoordinate, String>> = EmptyItemModel,
) : UiState {

  init {
    // Fails at construction when both flags are true; each secondary constructor passes false for
    // one of them, so only direct primary-constructor calls can trip this.
    require(!(isMultiSelect && isPlacePredictionEnabled)) {
      "Place prediction selection not supported in multiselect mode"
    }
  }

  /**
   * Starts single-select search from project params, taking isCurrentLocationEnabled from
   * searchOnEmpty and prediction from includeArchived.
   */
  constructor(pendingAction: ProjectSearchParams) : this(
    orgId = pendingAction.typeId,
    isMultiSelect = false,
    isPlacePredictionEnabled = pendingAction.includeArchived,
    isCurrentLocationEnabled = pendingAction.searchOnEmpty,
    query = pendingAction.query,
    excludedProjIds = pendingAction.excludedProjIds,
  )

  constructor(pendingAction: LocationSearchParams) : this(
    orgId = pendingAction.typeId,
    isMultiSelect = false,
    isPlacePredictionEnabled = pendingAction.active,
    query = pendingAction.query,
  )

  /**
   * Starts multi-select mode from the given selection ids, with predictions off so the init check
   * holds.
   */
  constructor(pendingAction: ItemSelection) : this(
    orgId = pendingAction.selectionType,
    isMultiSelect = true,
    isPlacePredictionEnabled = false,
    selections = pendingAction.selectionIds as Set<ProjectLocationIds>,
  )

  /**
   * Returns true when [workSiteProject] is selected.
   */
  fun isSelected(workSiteProject: WorkSiteProject) =
    ProjectLocationIds(workSiteProject)
      .let(selections::contains)
}
