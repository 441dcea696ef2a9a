/*
 * Holds the UI state of the time-cards landing screen: the selected mode, the filter it opened
 * with, the dates and worker ids picked by the current filter, and the signed-in employee's
 * details. The available tabs and access checks are computed from role and
 * isTimeOffManagementEnabled, so they stay at their defaults until employee data is copied in.
 * Only mode is marked for persistence.
 */
package com.elvotec.crew.features.alltimecards.presentation.landing

import android.os.Parcelable
import app.access.Employee
import app.filters.AllCardsFilter
import com.airbnb.mvrx.PersistState as Persisted
import app.viewmodel2.UiState
import java.util.Calendar
import java.util.Date
import kotlinx.parcelize.Parcelize
import dalvozo.isManagerOrAbove
import timeoff.ui.isExcludedManagers as excludesWorkerAndManagerRoles
import timeoff.ui.isExcluded as excludesWorkerRole

data class TimeCardsLandingState(
    // Controlled state
    @Persisted val mode: LandingMode = LandingMode.TimeCards,
    val defaultTimeCardsFilter: AllCardsFilter = AllCardsFilter(),

    // Derived state
    val dates: ClosedRange<Date>? = null,
    val workerIds: Set<Int>? = null,

    // Data
    val showTabs: Boolean = false,
    val employeeId: Int? = null,
    val orgId: Int? = null,
    val role: Employee.EmployeeRole? = null,
    val isTimeOffManagementEnabled: Boolean = false,
    val minTimeCardFilterDate: Date? = null,
) : UiState {

    /**
     * Declaration order matters: the view model turns tab indexes into modes by position here, so
     * reordering entries breaks tab selection.
     */
    enum class LandingMode {
        Team,
        TimeCards,
        TimeOff,
    }

    fun availableModes(): List<LandingMode> {
        // With no role yet, only TimeCards is offered; otherwise Team comes first when
        // role.isManagerOrAbove(), so tab positions line up with the enum order.
        val role = role ?: return listOf(
            LandingMode.TimeCards,
        )

        return buildList {
            if (role.isManagerOrAbove()) {
                add(LandingMode.Team)
            }

            add(LandingMode.TimeCards)

            if (role.excludesWorkerAndManagerRoles(isTimeOffManagementEnabled)) {
                add(LandingMode.TimeOff)
            }
        }
    }

    fun hasAccess(): Boolean {
        val role = role ?: return false
        val mode = mode

        // False until a role is known; TimeCards is open to any role, while other modes need
        // role.excludesWorkerRole(isTimeOffManagementEnabled).
        return mode == LandingMode.TimeCards || role.excludesWorkerRole(isTimeOffManagementEnabled)
    }

    val maxTimeCardDate: Date
        get() {
            // Midnight today moved five years ahead, then shifted to the Saturday of that week as
            // the default Calendar reckons weeks.
            return Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
                add(Calendar.YEAR, 5)
                set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY)
            }.time
        }

    // region Constructors

    @Parcelize
    data class Args(
        val filter: AllCardsFilter?,
        val mode: LandingMode,
    ) : Parcelable

    /**
     * Seeds dates from the filter's start-date range; workerIds stay null until a filter is
     * applied.
     */
    constructor(args: Args) : this(
        mode = args.mode,
        defaultTimeCardsFilter = args.filter ?: AllCardsFilter(),
        dates = args.filter?.byStartDateIn?.range,
    )

    // endregion
}
