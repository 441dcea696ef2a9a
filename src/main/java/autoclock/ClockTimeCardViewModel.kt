package autoclock

import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.storage.EmployeeCache
import app.clockin2.TimeCardDetailUseCase
import app.di.timecard.CurrentTimeCardCache
import app.navigation.Navigator
import app.timeclock.ClockTimeCardState
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel

/**
 * The Clock tab's running time card, shared by the screens the tab hosts (the visited sites and
 * trip of the day, the live location map): the card follows the current time card cache, the
 * trip is loaded on request.
 */
class ClockTimeCardViewModel(
    initialState: ClockTimeCardState,
    employeeCache: EmployeeCache,
    timeCardCache: CurrentTimeCardCache,
    private val getTimeCardTrip: TimeCardDetailUseCase,
    override val store: Navigator,
) : BaseViewModel<ClockTimeCardState>(initialState) {

    init {
        observeState(employeeCache.valueChanges()) { employee -> copy(currentEmployee = employee) }
        // Another card (a new clock-in) drops the trip of the previous one.
        observeState(timeCardCache.valueChanges()) { timeCard ->
            if (this.timeCard?.id == timeCard.id) copy(timeCardRequest = SuccessResult(timeCard), pendingUpdate = null)
            else copy(timeCardRequest = SuccessResult(timeCard), pendingUpdate = null, tripRequest = app.auth.model.EmptyItemModel)
        }
    }

    fun loadTrip() = withState { state ->
        if (state.tripRequest is LoadingState) return@withState
        val organization = state.currentEmployee?.organization ?: return@withState
        val timeCard = state.timeCard ?: return@withState
        execute(getTimeCardTrip.load(organization, timeCard), ClockTimeCardState::tripRequest) { copy(tripRequest = it) }
    }

    companion object Companion : AbstractViewModelFactory(ClockTimeCardViewModel::class)
}
