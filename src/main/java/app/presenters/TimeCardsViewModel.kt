/*
 * Drives the time-cards screen. It feeds employee and rule-group cache updates into
 * TimeCardsState, loads pages of time cards through the summary loader, bulk-approves through the
 * refresher and sends navigation to the navigator. Filter setters and a successful approve-all
 * reset timeCardsRequest to EmptyItemModel, and the watcher in init loads whenever it sees that
 * value, so resetting the request is how a reload is triggered. Loads are skipped while one is
 * running or before an employee is known.
 */
package app.presenters

import app.access.Employee.EmployeeRole
import app.auth.model.EmptyItemModel
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.auth.storage.EmployeeCache
import app.clockin2.TimeCardsRefresher
import app.filters.AllCardsFilter
import app.schedule.di.RuleGroupCache
import app.timecard8.TimeCardSummaryLoader
import app.timecard9.TimeCard
import app.timecard9.TimeCardFilter
import app.timecard9.TimeCardsPage
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import app.viewmodel2.success
import java.util.Date
import timecards.TimeCardsNavigator
import timecard.ui.ListMapper
import timecard.ui.TimeCardFiltersConfig

class TimeCardsViewModel(
	initialState: TimeCardsState,
	employeeCache: EmployeeCache,
	ruleGroupCache: RuleGroupCache,
	private val getAllTimeCards: TimeCardSummaryLoader,
	private val bulkApproveTimeCards: TimeCardsRefresher,
	navigator: TimeCardsNavigator
) : BaseViewModel<TimeCardsState>(initialState) {

	override val store: TimeCardsNavigator = navigator

	init {
		observeState(employeeCache.valueChanges()) {
			// A different employee resets the whole state
			if (currentEmployee == null || currentEmployee.infoId == it.infoId) {
				copy(currentEmployee = it)
			} else TimeCardsState(currentEmployee = it)
		}
		observeState(ruleGroupCache.valueChanges()) { copy(employeeRuleGroup = it) }
		// Any reducer that empties the request starts a load here, including the fresh state after
		// an employee switch; the loading check in loadTimeCards prevents a second concurrent
		// load.
		onEach {
			if (it.timeCardsRequest == EmptyItemModel) loadNextPage()
		}
	}

	fun refresh() = loadTimeCards(forceRefresh = false)
	fun openEmployee() = withState {
		if (it.currentEmployee != null) {
			store.openOrganizationClock(it.currentEmployee.organization)
		}
	}
	fun forceRefresh() = loadTimeCards(forceRefresh = true)
	/**
	 * Needs both an employee and its organization id. The chosen filters come back through the
	 * ListMapper handler in registerResults.
	 */
	fun showTimeSummary() = withState { state ->
		if (state.currentEmployee == null) return@withState
		state.currentEmployeeId?.let {
			store.addClockConfig(
				TimeCardFiltersConfig(
					orgId = it,
					filterByDate = false,
					filterByWorker = state.currentEmployee.role != EmployeeRole.Worker,
					filters = state.filter.asList()
				),
				ListMapper()
			)
		}
	}
	fun setDateRange(range: ClosedRange<Date>?) = setState {
		// An unchanged range returns the same state, so no reload follows. Clearing the range also
		// drops requireByStartDateIn.
		if (range == filter.byStartDateIn?.range) this
		else copy(
			filter = if (range == null) {
				filter.copy(byStartDateIn = null, requireByStartDateIn = false)
			} else filter.copy(byStartDateIn = TimeCardFilter.ByStartDateIn(range)),
			timeCardsRequest = EmptyItemModel
		)
	}
	fun setFilter(newFilter: AllCardsFilter) = setState {
		if(newFilter != filter){
			copy(
				filter = newFilter,
				timeCardsRequest = EmptyItemModel
			)
		} else this
	}
	fun setSelectedIds(ids: Set<Int>?) = setState {
		when (ids) {
			// Equal sets, or null with no worker filter, keep the state. Otherwise the worker
			// filter is replaced or removed and the cards reload.
			filter.byWorkers?.employeeIds -> this
			else -> copy(
				filter = filter.copy(
					byWorkers = ids?.let(TimeCardFilter::ByWorkers)
				),
				timeCardsRequest = EmptyItemModel
			)
		}
	}
	fun navigateToApproveAll() = store.openClockHelp()
	fun openTimeCard(timeCard: TimeCard) = store.openTimeCardEdit(timeCard)
	fun goBack() = store.openClockScreen()
	/**
	 * Does nothing without an organization. Every result is stored in approveAllRequest, and only
	 * a success empties timeCardsRequest so the list reloads.
	 */
	fun approveAll() = withState { state ->
		with(state) {
			currentEmployee?.organization?.let { org ->
				reduceAfter(
					bulkApproveTimeCards.refreshTimeCards(
						org,
						filter.asList()
					),
					stateReducer = {
						copy(
							timeCardsRequest = when (it) {
								is SuccessResult<*> -> EmptyItemModel
								else -> timeCardsRequest
							},
							approveAllRequest = it
						)
					}
				)
			}
		}
	}
	fun loadNextPage() = loadTimeCards(forceRefresh = false, isNextPage = true)
	// On each resume: re-reads the shown cards from the cache (which changes made elsewhere patch,
	// mark stale or empty) under the current filter, which it keeps.
	fun checkForTimeCardChanges() = withState { state ->
		if (state.timeCardsRequest !is SuccessResult<*>) return@withState
		// Runs only after a successful load. The true argument keeps the shown cards in place
		// while they are re-read.
		execute(getAllTimeCards.loadTimeCards(state.filter, false), TimeCardsState::timeCardsRequest, true) {
			// A filter set meanwhile (a link's) loads its own cards, so this read no longer counts.
			if (filter == state.filter) copy(timeCardsRequest = it) else this
		}
	}
	override fun registerResults(registry: FragmentResultRegistry) {
		// setFilter reloads only when the returned filters differ from the current ones.
		registry.registerResultHandler(ListMapper::class) { result: List<TimeCardFilter>? ->
			setFilter(AllCardsFilter(result!!))
		}
	}

	private fun loadTimeCards(forceRefresh: Boolean, isNextPage: Boolean = false) = withState { state ->
		if (state.timeCardsRequest is LoadingState<*>) return@withState
		if (state.currentEmployee == null) return@withState
		val currentPage = state.timeCardsRequest.value
		// Reloading the current page keeps the cached content without a loading indicator
		var reloadsCurrentPage = false
		// Chooses the call. A forced refresh passes true to the loader. A next-page load pushes
		// each emitted page into state unless it equals the shown one. With no page yet, it loads
		// from the start. Otherwise a page that is not the last, or a last page that did not fail,
		// is reloaded in place, and a failed request holding a page is force-refreshed.
		val data = when {
			forceRefresh -> getAllTimeCards.loadTimeCards(state.filter, true)
			isNextPage -> getAllTimeCards.loadTimeCards(state.filter, false) { each ->
				if (each != currentPage) setState { copy(timeCardsRequest = SuccessResult(each)) }
			}
			currentPage == null -> getAllTimeCards.loadTimeCards(state.filter, false)
			else -> when {
				currentPage.source.isLastPage.not() -> {
					reloadsCurrentPage = true
					getAllTimeCards.loadTimeCardsForPage(currentPage)
				}
				state.timeCardsRequest is FailResult<*> -> getAllTimeCards.loadTimeCards(state.filter, true)
				else -> {
					reloadsCurrentPage = true
					getAllTimeCards.loadTimeCardsForPage(currentPage)
				}
			}
		}
		execute(
			data,
			TimeCardsState::timeCardsRequest,
			reloadsCurrentPage,
			stateReducer = {
				copy(
					timeCardsRequest = it,
					filter = if (it is SuccessResult<TimeCardsPage> && it.value.source.pageCount == 1) {
						AllCardsFilter(it.value.filters, filter.requireByStartDateIn)
					} else {
						filter
					}
				)
			}
		)
	}

	companion object : AbstractViewModelFactory(
		TimeCardsViewModel::class
	)
}
