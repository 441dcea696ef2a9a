/*
 * Edits one geofence held in EditGeofenceState and submits it. Name, radius and enabled edits, and
 * a place picked from search, are merged into a pending ProjectGeofenceUpdate. Picking a place
 * clears coordinatesRequest so that a place-details lookup runs again. Submitting applies the
 * pending update according to the location kind. Coordinate and place-prediction locations succeed
 * at once, while a work site is saved through the page-action use case. Whenever updateRequest
 * becomes a SuccessResult, the value is handed to the navigator through showData.
 */
package app.summary.factory

import android.view.View
import app.activity.ProjectLocation
import app.auth.model.EmptyItemModel
import app.auth.model.SuccessResult
import app.auth.model.ValueFieldModel
import app.auth.model.withoutError
import app.chart.format.SchedulingView
import app.domain.PageActionUseCase
import app.domain.PlaceSearch
import app.forms.SearchRequest
import app.forms.SearchSuggestion
import app.model.WorkSiteUpdate
import app.projects.ui.NameValidationError
import app.projects.ui.ProjectGeofenceUpdate
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.viewmodel2.failure
import app.model.WorkSite
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.crew.features.projects.presentation.geofences.OverlappingRadiusError
import kotlin.math.abs

internal class GeofenceSelectionViewModel(
    initialState: EditGeofenceState,
    private val updateWorkSite: PageActionUseCase,
    private val autoCompletePlaces: PlaceSearch,
    private val navigator: SchedulingView
) : BaseViewModel<EditGeofenceState>(initialState) {

    /**
     * The navigator is exposed as the store, so the success handler in init reports results
     * through it.
     */
    override val store: SchedulingView
        get() = navigator

    /**
     * Both parameters are ignored. The SearchRequest shown here is the key whose result
     * registerResults handles.
     */
    fun onNavigateClicked(valueFieldItemModel: ValueFieldModel, view: View) {
        navigator.showBanner(SearchRequest())
    }

    init {

        // Runs on every change of updateRequest. Failures and loading states stay in state, and
        // only successes reach showData.
        onEach(EditGeofenceState::updateRequest) { updateRequest ->
            if (updateRequest is SuccessResult) {
                store.showData(updateRequest.value)
            }
        }

        // Runs once with the initial state, so a lookup starts only if a prediction already exists
        // and coordinates are still empty.
        observeAutoComplete()

    }

    fun onNameChanged(newName: String) = updateState { applyName(newName) }
    fun onRadiusChanged(newRadius: Float) = updateState { applyRadius(newRadius) }
    fun onEnabledChanged(newEnabled: Boolean) = updateState { applyEnabled(newEnabled) }

    fun submit() = withState { submitWorkSite(it) }

    override fun registerResults(registry: FragmentResultRegistry) {
        // A null result is dropped by let, so nothing changes.
        registry.registerResultHandler<SearchRequest, SearchSuggestion.FromPlacePrediction>(SearchRequest::class) { it?.let(::onPlacePredictionSelected) }
    }

    /**
     * Applies the edit to the pending update, or to a fresh ProjectGeofenceUpdate if none exists
     * yet. A non-blank name removes a NameRequired error: "Site A" clears it, while "" or "  "
     * leaves updateRequest unchanged. With resetAutoComplete set, coordinatesRequest returns to
     * EmptyItemModel.
     */
    private fun updateState(resetAutoComplete: Boolean = false, update: ProjectGeofenceUpdate.() -> ProjectGeofenceUpdate) = setState {
        val updated = update.invoke(pendingUpdate ?: ProjectGeofenceUpdate())

        copy(
            pendingUpdate = updated,
            updateRequest = when {
                updated.name != null && (updated.name?.isNotBlank() == true) -> updateRequest.withoutError(NameValidationError.NameRequired)
                else -> updateRequest
            },
            coordinatesRequest = when {
                resetAutoComplete -> EmptyItemModel
                else -> coordinatesRequest
            }
        )
    }

    private fun observeAutoComplete() = withState { state ->
        val predictionRequest = state.prediction
        // Guard against repeat lookups: a non-empty coordinatesRequest, whether loading, failed or
        // loaded, blocks a new fetch.
        if (state.coordinatesRequest == EmptyItemModel && predictionRequest != null) {
            execute(autoCompletePlaces.getPlaceDetails(predictionRequest).map { it.coordinate }) { coordinatesRequest ->
                copy(coordinatesRequest = coordinatesRequest)
            }
        }
    }

    private fun onPlacePredictionSelected(prediction: SearchSuggestion.FromPlacePrediction) {
        // The reset to EmptyItemModel must come before observeAutoComplete, or its guard would
        // skip the lookup.
        updateState(resetAutoComplete = true) { applyPlacePrediction(prediction) }
        observeAutoComplete()
    }

    /**
     * The prediction's name overwrites any name the user typed.
     */
    private fun ProjectGeofenceUpdate.applyPlacePrediction(prediction: SearchSuggestion.FromPlacePrediction) = copy(
        name = prediction.prediction.name,
        placePrediction = prediction.prediction
    )

    private fun ProjectGeofenceUpdate.applyName(name: String) = copy(
        name = name,
    )

    private fun ProjectGeofenceUpdate.applyRadius(radiusMeters: Float) = copy(
        radiusMeters = radiusMeters
    )

    private fun ProjectGeofenceUpdate.applyEnabled(isEnabled: Boolean) = copy(
        isEnabled = isEnabled
    )

    /**
     * The parameter named store shadows the store property inside this method.
     */
    private fun submitWorkSite(store: EditGeofenceState) {
        // With no edits at all, the state is reset and nothing is submitted.
        val pendingUpdate = store.pendingUpdate ?: run {
            resetState()
            return
        }

        // A null name passes this check; only a name set to blank is rejected.
        if (pendingUpdate.name?.isBlank() == true) {
            setState { withNameRequiredError() }
            return
        }

        when (val geofence = store.geofence) {
            is ProjectLocation.FromCoordinate -> {
                // Takes name and radius from state rather than from the pending update.
                val updatedGeofence = geofence.copy(
                    name = store.name,
                    radiusMeters = store.radius
                )
                setState { withWorkSiteResult(updatedGeofence) }
            }

            is ProjectLocation.FromPlacePrediction -> {
                val updatedGeofence = geofence.copy(
                    name = store.name,
                    radiusMeters = store.radius,
                    prediction = pendingUpdate.placePrediction ?: geofence.prediction
                )
                setState { withAutoCompleteResult(updatedGeofence) }
            }

            is ProjectLocation.FromWorkSite -> {
                // Null fields pass through unchanged, and placeId is set only when a place was
                // picked in this session.
                val updateRequest = updateWorkSite.runPageAction(
                    action = WorkSiteUpdate.Update(
                        workSite = geofence.workSite,
                        name = pendingUpdate.name,
                        placeId = pendingUpdate.placePrediction?.placeId,
                        radiusMeters = pendingUpdate.radiusMeters,
                        isEnabled = pendingUpdate.isEnabled
                    )
                ).map { ProjectLocation.FromWorkSite(it as WorkSite) }

                execute(updateRequest) { updateRequest -> val store = this
                    // Calling updateRequest() returns the value only on success, so loading and
                    // failure yield null.
                    val savedWorkSite = updateRequest() as ProjectLocation.FromWorkSite?
                    when {
                        // Null is stored as is. Otherwise the state radius is compared to the
                        // saved one: 100 against 80 differs by 20, more than 0.1, so the success
                        // becomes OverlappingRadiusError(80). A saved value of 100.05 counts as a
                        // match.
                        savedWorkSite == null -> store.copy(updateRequest = updateRequest)
                        // The saved radius differs from the requested one.
                        abs(store.radius - savedWorkSite.radiusMeters) > 0.1 -> store.copy(
                            updateRequest = OverlappingRadiusError(savedWorkSite.radiusMeters).failure()
                        )

                        else -> store.copy(updateRequest = updateRequest)
                    }
                }
            }
        }
    }

    /**
     * The failure carries NameRequired, which updateState later removes once a non-blank name is
     * entered.
     */
    private fun EditGeofenceState.withNameRequiredError() = copy(updateRequest = FormValidationError(NameValidationError.NameRequired).failure())

    /**
     * Setting a SuccessResult triggers the onEach handler in init, which passes the geofence to
     * showData.
     */
    private fun EditGeofenceState.withAutoCompleteResult(geofence: ProjectLocation.FromPlacePrediction) = copy(updateRequest = SuccessResult(geofence))

    private fun EditGeofenceState.withWorkSiteResult(geofence: ProjectLocation.FromCoordinate) = copy(updateRequest = SuccessResult(geofence))


    /**
     * Factory through which instances of this ViewModel are created.
     */
    companion object: AbstractViewModelFactory(GeofenceSelectionViewModel::class)

}
