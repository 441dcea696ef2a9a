/*
 * Shows crew time cards and active work sites on a map through a ClusterMapController and sends
 * user actions back to the parent fragment's CrewMapViewModel. onCreate builds the controller with
 * five callbacks and subscribes to state slices, so that map focus, labels, the date text and the
 * worker list follow the view model. onViewCreated registers the bottom sheet, date picker and
 * error components in stateHolder and turns clicks into view-model calls. invalidate runs
 * handleState on every state change to switch loaders, progress bars and the show-all button, and
 * to render the bottom sheet. onResume starts polling, and onPause marks the cards loaded and
 * refreshes them.
 */
package com.elvotec.crew.features.crew.presentation.map

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.parentFragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.elvotec.core.presentation.component.DateRangeDialog
import com.elvotec.core.presentation.component.DateRangePickerController
import com.elvotec.core.presentation.component.ErrorStateViewHolder
import app.auth.model.LoadingState as Loading
import app.minetec.ActiveWorkSitePage
import app.minetec.CrewTimeCardsPage
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.databinding.CrewFragmentMapBinding
import app.minetec.CrewTimeCard
import app.minetec.CrewWorkerTimeCard
import com.jakewharton.rxbinding4.widget.checkedChanges
import app.common.clicks
import app.common.formatDateTime
import app.common.getColorCompat
import app.common.navigationClicks
import app.crew.marker.WorkerItemModel as WorkerItemModel_
import app.crew.map.ClusterMapController
import app.crew.map.CrewMapState
import app.crew.map.ProjectMarker
import app.crew.map.TimeCardItem
import java.util.Date
import timber.log.Timber as Logger

/**
 * Shows the crew's time cards and the active job sites on a map, with a bottom sheet
 * listing the crew members, a date filter and a place search button.
 * The map itself is drawn by [ClusterMapController], the bottom sheet by [MarkerInfoController].
 */
class CrewMapFragment : BaseFragment<CrewFragmentMapBinding>(CrewFragmentMapBinding::inflate) {
    companion object

    /**
     * Assigned in onCreate. Every onEach callback and map callback uses it, so it must be built
     * before the subscriptions below are registered.
     */
    private lateinit var crewMapManager: ClusterMapController
    /**
     * Taken from the parent fragment, so the state and the polling are shared with the parent and
     * outlive this fragment's view.
     */
    private val viewModel: CrewMapViewModel by parentFragmentViewModel()

    override fun invalidate() = withState(viewModel) { state ->
        handleState(state)
    }

    private fun handleState(state: CrewMapState) {
        // The shared loader is shown while either request is loading.
        val visible =
            state.crewTimeCardsPageRequest is Loading<*> || state.activeWorkSitePageRequest is Loading<*>
        if (!visible) {
            hideLoader()
        } else {
            // When both requests are loading, the work-site message is shown.
            val message = if (state.activeWorkSitePageRequest is Loading<*>) {
                2131951979
            } else {
                2131952032
            }
            showLoader(message)
        }
        // Each progress bar follows only its own request, separately from the shared loader.
        binding.progressBarTimeCards.isVisible = state.crewTimeCardsPageRequest is Loading<*>
        binding.progressBarProjects.isVisible = state.activeWorkSitePageRequest is Loading<*>
        // The button is visible only when the loaded page holds at least one time card, so a
        // missing page or an empty list hides it. Its tint follows displayAllTimeCards.
        binding.timeCardDisplayAllButton.updateShowAllButton(
            !state.crewTimeCardsPageRequest.value?.timeCards.isNullOrEmpty(),
            state.displayAllTimeCards
        )
        // Renders only after onViewCreated has added the MarkerInfoController. Before that,
        // findComponent returns null or throws, depending on strict mode.
        findComponent<MarkerInfoController>()?.render(state.selectedBottomSheetInfo, state.selectedChildTimeCard)
    }

    private fun FloatingActionButton.updateShowAllButton(isButtonVisible: Boolean, state: Boolean) {
        isVisible = isButtonVisible
        // The state flag picks one of two color resources.
        val color = requireContext().getColorCompat(if (state) 2131099857 else 2131099856)
        imageTintList = ColorStateList.valueOf(color)
    }

    /**
     * Looks up a registered UI component by its type. A missing component throws in strict mode,
     * otherwise it is logged and null is returned.
     */
    private inline fun <reified T : Any> findComponent(): T? {
        val registry = stateHolder
        val componentClass = T::class
        return try {
            // Components are looked up by exact KClass. A wrong-typed entry fails the as? cast and
            // raises the same missing-component error as an absent one.
            registry.components[componentClass] as? T
                ?: throw IllegalArgumentException("A component of ${componentClass.simpleName} type has not been added")
        } catch (e: Throwable) {
            // In strict mode both kinds of lookup failure reach the caller. Otherwise they are
            // only logged.
            if (registry.isStrict) throw e
            Logger.tag("ComponentRegistry").e(e)
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.bindPendingActions()
        // The controller reports map picks through these references. The handlers that take
        // ProjectMarker values add or set project markers, the ones that take TimeCardItem values
        // update time-card markers, and the last one switches polling.
        crewMapManager = ClusterMapController(
            this,
            ::onTimeCardPicked,
            ::onTimeCardsSelected,
            ::onProjectPicked,
            ::onProjectsSelected,
            ::onShowProjectsChanged
        )
        viewModel.onEach(CrewMapState::showProjects) {
            crewMapManager.setLabelsVisible(it)
            binding.checkBoxShowProjects.isChecked = it
        }
        // The order of the branches sets priority: a selected child card wins. A worker group with
        // exactly one card focuses that card, while larger groups redraw the clusters with false.
        // A cleared selection redraws with true, and any other info type leaves the map unchanged.
        viewModel.onEach(
            CrewMapState::selectedBottomSheetInfo,
            CrewMapState::selectedChildTimeCard
        ) { info, child ->
            when {
                child != null -> {
                    crewMapManager.focusTimeCard(child)
                }
                info is BottomSheetInfo.WorkerGroup -> {
                    if (info.workerGroup.timeCards.size == 1)
                        crewMapManager.focusTimeCard(info.workerGroup.timeCards.first())
                    else {
                        crewMapManager.redrawClusters(false)
                    }
                }
                info == null -> {
                    crewMapManager.redrawClusters(true)
                }
            }
        }
        viewModel.onEach(CrewMapState::selectedTimeCardDate) {
            binding.filterBar.filterButton.text = it.formatDateTime()
        }
        viewModel.onEach(CrewMapState::displayAllTimeCards) {
            if (it) crewMapManager.fitToTimeCards()
        }
        viewModel.onEach(CrewMapState::selectedChildTimeCard) {
            // Acts only when the child card has a last position. The viewport is then fitted to
            // that single coordinate.
            it?.lastPosition?.let { coord ->
                crewMapManager.showViewPort(setOf(coord), true)
            }
        }
        // UniqueOnly with a subscription id stops an old search viewport from being delivered
        // again when the lifecycle restarts. A null viewport is ignored.
        viewModel.onEach(CrewMapState::searchedPlaceViewPort, UniqueOnly("selectedViewPort")) {
            if (it != null) crewMapManager.showViewPort(it, false)
        }

        // On success the error view is hidden and the show-projects checkbox reappears. isPolled
        // is inverted, so a polled page passes false to showTimeCards and a fresh load passes
        // true.
        viewModel.onAsync(CrewMapState::crewTimeCardsPageRequest,
            deliveryMode = UniqueOnly("crewTimeCardsPageRequest"),
            onSuccess = {
                it as CrewTimeCardsPage
                findComponent<ErrorStateViewHolder>()?.hide()
                binding.checkBoxShowProjects.isVisible = true
                crewMapManager.showTimeCards(it, !it.isPolled)
            },
            onFail = {
                val errorDetails = toErrorDetails(it)
                findComponent<ErrorStateViewHolder>()?.showError(errorDetails)
                binding.checkBoxShowProjects.isVisible = false
            })
        // The list is rebuilt when either the page or the selection changes. It returns early
        // while no page has loaded.
        viewModel.onEach(CrewMapState::crewTimeCardsPageRequest, CrewMapState::selectedBottomSheetInfo) { request, info ->
            val page = request.value ?: return@onEach
            bindModels(page.workerTimeCards, info as? BottomSheetInfo.WorkerGroup)
        }
        // On failure an error dialog is shown. Its action turns showProjects back on.
        viewModel.onAsync(
            CrewMapState::activeWorkSitePageRequest,
            deliveryMode = UniqueOnly("activeWorkSitePageRequest"),
            onSuccess = {
                crewMapManager.showWorkSites((it as ActiveWorkSitePage).activeWorkSites)
            },
            onFail = {
                showErrorDialog(
                    it,
                    getString(2131951977)
                ) { viewModel.setShowProjects(true) }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Components are registered here, after onCreate. The findComponent calls in handleState
        // and in the callbacks depend on this.
        stateHolder.addComponent(
            MarkerInfoController(
                parent = binding.root,
                onVisibilityChanged = ::onViewPortChanged,
                onSelectChildMarker = ::onSearchPlaceSelected,
                onClearChildMarker = ::onMapReset
            )
        )
        stateHolder.addComponent(DateRangePickerController(this) {
            onDateRangeChanged(it)
        })
        // The error view's action refetches the time cards through onSearchPlaceCleared.
        stateHolder.addComponent(ErrorStateViewHolder(iconRes = 2131231118,
            binding = binding.coreErrorMessage) {
            onSearchPlaceCleared()
        })
        // Each subscription goes into disposables, which BaseFragment is expected to clear with
        // the view.
        disposables.add(
            binding.searchPlaceToolButton.clicks()
                .subscribe {
                    viewModel.requestMapSearch()
                }
        )
        disposables.add(
            binding.toolbar.navigationClicks()
                .subscribe {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
        )
        // RxBinding's checkedChanges emits the current checked state on subscription, so the view
        // model receives it at once. Setting isChecked in the showProjects observer also emits
        // back through here.
        disposables.add(
            binding.checkBoxShowProjects.checkedChanges()
                .subscribe {
                    viewModel.setShowProjects(it)
                }
        )
        disposables.add(
            binding.filterBar.filterButton
                .clicks()
                .subscribe {
                    // Reads the current date at click time. The picker allows a single day from
                    // the epoch up to today.
                    withState(viewModel) { state ->
                        findComponent<DateRangePickerController>()?.show(
                            DateRangeDialog.Config(
                                Date(0),
                                maxDate = Date(),
                                selectionLimit = 1
                            )
                        )
                    }
                }
        )
        // Show-all turns polling on. The displayAllTimeCards observer then fits the map to the
        // cards.
        disposables.add(
            binding.timeCardDisplayAllButton.clicks().subscribe {
                viewModel.setPolling(true)
            }
        )
    }

    /**
     * Fills the bottom sheet list with one row per crew member and marks the row
     * of the worker shown in the selected group.
     */
    private fun bindModels(
        filterResult: List<CrewWorkerTimeCard>,
        data: BottomSheetInfo.WorkerGroup?
    ) {
        // withModels rebuilds the whole list each call, with one WorkerItemModel_ per worker time
        // card.
        binding.recyclerView.withModels {
            filterResult.forEach { result ->
                add(WorkerItemModel_().apply {
                    // The worker id is the model id, so Epoxy can diff the rows across rebuilds.
                    id(result.worker.id)
                    workerTimeCard(result)
                    // A row is marked as selected only when the group's worker has the same id. A
                    // null group or worker yields false through == true.
                    selected(
                        data?.workerGroup?.worker?.let {
                            result.worker.id == it.id
                        } == true
                    )
                    clickListener {
                        viewModel.selectWorkerTimeCardItem(result)
                    }
                })
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Polling runs only while the fragment is resumed.
        viewModel.startPolling()
    }

    override fun onPause() {
        super.onPause()
        // Marks the cards as loaded before requesting a refresh.
        viewModel.markTimeCardsLoaded()
        viewModel.refreshTimeCards()
    }

    private fun onSearchPlaceCleared() = viewModel.fetchTimeCards()

    private fun onViewPortChanged(height: Int, isStateChange: Boolean) {
        // height is unused. Only visibility changes that are not state changes mark the cards as
        // loaded.
        if (!isStateChange) viewModel.markTimeCardsLoaded()
    }

    private fun onSearchPlaceSelected(timeCard: CrewTimeCard) {
        viewModel.selectTimeCard(timeCard)
    }

    private fun onMapReset() = viewModel.resetLoadingState()

    /**
     * A null range is ignored. Otherwise only endInclusive is passed to the view model as the
     * selected date.
     */
    private fun onDateRangeChanged(it: ClosedRange<Date>?) {
        it?.endInclusive?.let { date ->
            viewModel.setDate(date)
        }
    }

    private fun onTimeCardPicked(projectMarker: ProjectMarker) {
        viewModel.addProjectMarker(projectMarker)
    }

    private fun onTimeCardsSelected(collection: Collection<ProjectMarker>) {
        viewModel.setProjectMarkers(collection)
    }

    private fun onProjectPicked(timeCardItem: TimeCardItem) {
        viewModel.addTimeCardMarker(timeCardItem)
    }

    private fun onProjectsSelected(collection: Collection<TimeCardItem>) {
        viewModel.setTimeCardMarkers(collection)
    }

    private fun onShowProjectsChanged(show: Boolean) {
        // The show flag reported by the map controller drives polling.
        viewModel.setPolling(show)
    }
}
