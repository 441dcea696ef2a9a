package app.crew.map

import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.minetec.MineTecCard
import app.minetec.MineTecCardsPage
import app.dates.startOfDay
import app.model.LatLongCoordinate
import app.state.Persisted
import app.viewmodel2.UiState
import com.elvotec.crew.features.crew.presentation.map.BottomSheetInfo
import java.util.Date

data class CrewMapState(
    val currentEmployee: Employee? = null,
    val activeWorkSitePageRequest: StatefulModel = EmptyItemModel,
    val mineTecCardsPageRequest: StatefulModel = EmptyItemModel,
    val searchedPlaceViewPort: Set<LatLongCoordinate>? = null,
    @Persisted val showProjects: Boolean = false,
    @Persisted val selectedTimeCardDate: Date = Date().startOfDay(),
    val selectedBottomSheetInfo: BottomSheetInfo? = null,
    val selectedChildTimeCard: MineTecCard? = null,
    val displayAllTimeCards: Boolean = false,
    val isPolling: Boolean = false,
) : UiState {
    /**
     * Returns null while currentEmployee is unset, so no time card query can be built without an
     * employee.
     */
    fun toTimeCardQueryParams(): MineTecCardsPage.MineTecCardsParams? {
        return currentEmployee?.let {
            MineTecCardsPage.MineTecCardsParams(
                organizationId = it.organizationId,
                timeCardDate = selectedTimeCardDate,
                crewMate = it.organization.crewMate,
            )
        }
    }
}
