/*
 * Holds the crew map screen's UI state: the employee, both page requests, the searched viewport,
 * selection and polling flags. Only showProjects and selectedTimeCardDate carry the Mavericks
 * PersistState annotation, so only they are kept across saved-state restoration.
 */
package app.crew.map

import app.access.Employee
import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.minetec.CrewTimeCard
import app.minetec.CrewTimeCardsPage
import app.minetec.ActiveWorkSitePage
import app.cache2.startOfDay
import app.model.LatLongCoordinate
import com.airbnb.mvrx.PersistState as Persisted
import app.viewmodel2.UiState
import com.elvotec.crew.features.crew.presentation.map.BottomSheetInfo
import java.util.Date

data class CrewMapState(
    val currentEmployee: Employee? = null,
    val activeWorkSitePageRequest: StatefulModel<ActiveWorkSitePage> = EmptyItemModel,
    val crewTimeCardsPageRequest: StatefulModel<CrewTimeCardsPage> = EmptyItemModel,
    val searchedPlaceViewPort: Set<LatLongCoordinate>? = null,
    @Persisted val showProjects: Boolean = false,
    @Persisted val selectedTimeCardDate: Date = Date().startOfDay(),
    val selectedBottomSheetInfo: BottomSheetInfo? = null,
    val selectedChildTimeCard: CrewTimeCard? = null,
    val displayAllTimeCards: Boolean = false,
    val isPolling: Boolean = false,
) : UiState {
    /**
     * Null until currentEmployee is set; otherwise it pairs the employee's organization id and
     * time zone with the selected date.
     */
    val timeCardParams: CrewTimeCardsPage.CrewTimeCardsParams? get() {
        return currentEmployee?.let {
            CrewTimeCardsPage.CrewTimeCardsParams(
                orgId = it.organizationId,
                filterDate = selectedTimeCardDate,
                timeZone = it.organization.timeZone,
            )
        }
    }
}
