/*
 * Shows a project's summary screen: a header with the project name and site count, a satellite map
 * with a circle and marker per work site, and a tab strip that drives a pager of per-mode content
 * pages. State comes from the MvRx view model, and invalidate re-renders on each state change. The
 * pager and the map are each built once per view, guarded by the adapter and mapController null
 * checks. Tab selection and the date-range picker push their choices back into the view model.
 * Pages read the start and end dates from state when they are created, and the status bar colour
 * is swapped when the view is created and restored when it is destroyed.
 */
package com.elvotec.crew.features.projects.presentation.summary

import com.elvotec.crew.features.projects.presentation.summary.segment.projecttime.ProjectTimeFragment
import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.auth.model.LoadingState
import app.auth.model.SuccessResult
import app.common.CommonDialogs
import app.common.clicks
import app.common.dpToPx
import app.common.getColorCompat
import app.common.getDrawableCompat
import app.common.navigationClicks
import app.convert.MapWrapper
import app.convert.createBitmapDescriptor
import app.convert.toLatLng
import app.dialog2.ConfirmDialogBuilder
import com.google.maps.android.SphericalUtil as GeoDistance
import app.log.Logger
import app.model.WorkSite
import app.rx.RxActions
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.elvotec.core.domain.model.DataUnavailableError
import com.elvotec.core.presentation.component.DateRangeDialog
import com.elvotec.core.presentation.component.DateRangePickerController
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsFragmentProjectSummaryBinding
import com.elvotec.crew.features.projects.presentation.summary.segment.cost.ProjectCostFragment
import com.elvotec.crew.features.projects.presentation.summary.segment.hours.ProjectHoursFragment
import com.elvotec.crew.features.projects.presentation.summary.segment.miles.ProjectMilesTravelFragment
import java.util.Date
import com.elvotec.crew.features.projects.presentation.summary.ProjectSummaryState2 as ProjectSummaryState

class ProjectSummaryFragment : BaseFragment<ProjectsFragmentProjectSummaryBinding>(ProjectsFragmentProjectSummaryBinding::inflate) {

    private val viewModel: ProjectSummaryDetailViewModel by fragmentViewModel()
    /**
     * Null until showMarkers builds the map for a non-empty site list, and set back to null in
     * onDestroyView. It doubles as the flag that stops the map from being rebuilt on later
     * invalidates.
     */
    private var mapController: MapWrapper? = null

    /**
     * Runs on every state change; the loader follows the request's loading state even when no data
     * has arrived yet.
     */
    override fun invalidate() = withState(viewModel) { state ->
        val dataRequest = state.projectRequest
        if (dataRequest is LoadingState) {
            showLoader()
        } else {
            hideLoader()
        }

        // Everything below needs loaded project detail; when the request holds no value, only the
        // loader update above takes effect.
        val detail = dataRequest() ?: return@withState
        binding.emptyText.text = detail.project.name
        // One site shows its name; any other count, including zero, uses the plural string, e.g. 3
        // sites gives home_place_count formatted with 3.
        binding.badgeText.text = if (detail.workSites.size == 1)
            detail.workSites.first().name
        else
            getString(R.string.home_place_count, detail.workSites.size)
        setAddTimeButtonVisible(state.mode == ProjectSummaryState.ProjectSummaryMode.ProjectTime)
        // A no-op once the pager has an adapter, so later mode or date changes in state do not
        // rebuild the pages from here.
        setupPager(state.mode.ordinal, ProjectSummaryArgs.fromProject(detail.project))
        showMarkers(detail.workSites)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered in onCreate rather than per view. UniqueOnly with a fixed id keeps an error
        // already delivered to this subscription from being shown again when the view is
        // recreated. The lambda handles failures only.
        viewModel.onAsync(
            ProjectSummaryState::projectRequest,
            UniqueOnly("projectError"),
            { e ->
                if (e == DataUnavailableError) {
                    val hostActivity = activity
                    if (hostActivity == null) {
                        CommonDialogs.logAlertSkipped("Calling showAlert on fragment not attached to activity")
                    } else {
                        val lifecycleOwner = runCatching { viewLifecycleOwner }.getOrNull()
                        if (lifecycleOwner == null) {
                            CommonDialogs.logAlertSkipped("Calling showAlert when fragment has no view")
                        } else if (hostActivity.isFinishing) {
                            CommonDialogs.logAlertSkipped("Calling showAlert when activity is finishing")
                        } else {
                            val builder = ConfirmDialogBuilder(hostActivity)
                            builder.setTitle(R.string.home_project_unavailable)
                            builder.setMessage(R.string.home_project_unavailable_description)
                            // Not cancelable, so OK is the only way out, and it navigates back.
                            builder.setCancelable(false)
                            builder.setPositiveAction(R.string.ok, viewModel::navigateBack)
                            val dialog = builder.create()
                            dialog.show()
                            CommonDialogs.bindToLifecycle(hostActivity, lifecycleOwner, dialog, null)
                        }
                    }
                } else {
                    // Any other error goes to the shared handler, with a retry that reloads the
                    // project if it is missing.
                    handleError(e) {
                        viewModel.loadProjectIfMissing()
                    }
                }
            }
        )
        viewModel.bindPendingActions()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val state = stateOf(viewModel)
        val dataRequest = state.projectRequest
        // When the view is recreated while the view model already holds loaded data, the pager is
        // built here straight away instead of waiting for the next invalidate.
        if (dataRequest is SuccessResult) {
            setupPager(state.mode.ordinal, ProjectSummaryArgs.fromProject(dataRequest.value.project))
        }
        (binding.appBar.layoutParams as? CoordinatorLayout.LayoutParams)?.let { params ->
            params.behavior = AppBarLayout.Behavior().apply {
                // Stops the user from dragging the app bar by touching it directly.
                setDragCallback(NonDraggableBehavior)
            }
        }

        disposables.add(binding.toolbar.navigationClicks().subscribe { viewModel.navigateBack() })
        disposables.add(binding.reportButton.clicks().subscribe { viewModel.refreshProject() })
        disposables.add(binding.addTimeButton.clicks().subscribe { viewModel.requestExport() })

        // Registered in stateHolder so that handleDateRangeDialog can find it by class. The chosen
        // range goes to rangeSelected.
        stateHolder += DateRangePickerController(this) { range -> rangeSelected(range) }
        val window = requireActivity().window
        // The current colour is kept so onDestroyView can put it back. It must be read before the
        // window is recoloured on the next line.
        savedStatusBarColor = window.statusBarColor
        window.statusBarColor = requireContext().getColorCompat(R.color.secondaryColorApp)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that showMarkers builds a fresh map for the next view instead of returning
        // early.
        mapController = null
        val window = requireActivity().window
        window.statusBarColor = savedStatusBarColor
    }

    fun setAddTimeButtonVisible(visible: Boolean) {
        binding.addTimeButton.isVisible = visible
    }

    /**
     * The adapter doubles as a built-once guard. Pages are created lazily, and each one reads
     * state at that moment, so it picks up the dates that are current when it is made.
     */
    private fun setupPager(tabIndex: Int, args: ProjectSummaryArgs) {
        if (binding.viewPager.adapter != null) return
        binding.viewPager.adapter = object : FragmentStateAdapter(this) {
            // The page count comes from allModes in the current state, not from a snapshot.
            override fun getItemCount(): Int = withState(viewModel) { it.allModes.size }
            override fun createFragment(position: Int): Fragment = withState(viewModel) { state ->
                createItem(args, position, state)
            }
        }
        // Swiping is turned off, so pages change only through the tabs.
        binding.viewPager.isUserInputEnabled = false
        // Opens on the page for the mode held in state, without animation.
        binding.viewPager.setCurrentItem(tabIndex, false)

        binding.tabLayout.isVisible = true
        binding.tabLayout.addOnTabSelectedListener(tabSelectionListener)

        // A tab jumps to its page (no smooth scroll), so the pages between are not made on the way.
        val mediator = TabLayoutMediator(binding.tabLayout, binding.viewPager, true, false) { tab, position ->
            onTabConfigured(tab, position)
        }
        mediator.attach()
        // When disposables are cleared, the mediator is detached and the tab listener removed with
        // it.
        disposables.add(RxActions.fromRunnable { detachTabLayout(mediator) })
    }

    private fun createItem(
        args: ProjectSummaryArgs,
        position: Int,
        state: ProjectSummaryState
    ): ProjectSummaryContentFragment {
        // Each page gets the project args with the state's current date range written over them.
        val modeArgs = args.copy(startDate = state.startDate, endDate = state.endDate)
        // Finds the mode in allModes whose ordinal equals the page position. first throws if no
        // mode in allModes matches.
        return when (state.allModes.first { it.ordinal == position }) {
            ProjectSummaryState.ProjectSummaryMode.Hours -> ProjectHoursFragment::class.newInstance(modeArgs)
            ProjectSummaryState.ProjectSummaryMode.ProjectTime -> ProjectTimeFragment::class.newInstance(modeArgs)
            ProjectSummaryState.ProjectSummaryMode.Miles ->
                ProjectMilesTravelFragment::class.newInstance(modeArgs)
            ProjectSummaryState.ProjectSummaryMode.Cost -> ProjectCostFragment::class.newInstance(modeArgs)
        }
    }

    /**
     * Position indexes the full enum entries in declaration order, and the icon comes from that
     * mode.
     */
    private fun onTabConfigured(tab: TabLayout.Tab, position: Int) = withState(viewModel) { state ->
        val mode = ProjectSummaryState.ProjectSummaryMode.entries[position]
        tab.setIcon(requireContext().getDrawableCompat(mode.tabIconId))
    }

    /**
     * Opens the picker with the date range currently held in state.
     */
    fun openDateRangePicker() = withState(viewModel) { it.handleDateRangeDialog() }

    private fun ProjectSummaryState.handleDateRangeDialog() {
        val registry = stateHolder
        val componentClass = DateRangePickerController::class
        var picker: DateRangePickerController? = null
        // A missing controller throws when the registry is strict; otherwise it is logged, picker
        // stays null and no dialog appears.
        try {
            picker = registry.components[componentClass] as? DateRangePickerController
                ?: throw IllegalArgumentException("A component of ${componentClass.simpleName} type has not been added")
        } catch (e: Throwable) {
            // In strict mode a missing component is fatal, otherwise it is only logged
            if (registry.isStrict) throw e
            Logger.tag("ComponentRegistry").error(e)
        }
        picker?.show(
            DateRangeDialog.Config(
                minDate = Date(0L),
                startDate = startDate,
                endDate = endDate,
                selectionLimit = 546
            )
        )
    }

    private fun detachTabLayout(mediator: TabLayoutMediator) {
        mediator.detach()
        binding.tabLayout.removeOnTabSelectedListener(tabSelectionListener)
    }

    /**
     * A null range means nothing was chosen, so state is left unchanged.
     */
    private fun rangeSelected(range: ClosedRange<Date>?) {
        range ?: return
        viewModel.setDateRange(range)
    }

    /**
     * Does nothing until the map exists. It frames one site with 4dp padding and animates, unlike
     * the instant move when markers are first shown.
     */
    private fun zoomToMarker(workSite: WorkSite) {
        val map = mapController?.getMap() ?: return
        val bounds = LatLngBounds.Builder().includeMarkerBounds(workSite).build()
        val padding = requireContext().dpToPx(4)
        val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
        map.animateCamera(cameraUpdate)
    }

    private fun showMarkers(workSites: List<WorkSite>) {
        // This runs on every invalidate, but the map and its overlays are created only once per
        // view.
        if (mapController != null) return
        // An empty list leaves mapController null, so a later invalidate that has sites can still
        // create the map.
        if (workSites.isEmpty()) return
        val controller = MapWrapper(this, ::createMapFragment)
        mapController = controller
        controller.setVisible(true)
        controller.withMap { map ->
            val color = requireContext().getColorCompat(R.color.colorAccentCrew)
            val boundsBuilder = LatLngBounds.Builder()

            val descriptor =
                requireContext().createBitmapDescriptor(R.drawable.green_pill)
            workSites.forEach { workSite ->
                val place = workSite.place.coordinates.toLatLng()
                val circleOptions = CircleOptions()
                    .center(place)
                    .clickable(false)
                    .fillColor(color and 0x00ffffff or 0x4d000000)
                    .strokeColor(color)
                    .strokeWidth(6.0f)
                    .radius(workSite.radiusMeters.toDouble())

                map.addCircle(circleOptions)

                val markerOptions = MarkerOptions()
                    .position(place)
                    .anchor(0.5f, 0.5f)
                    .icon(descriptor)
                val marker = map.addMarker(markerOptions)
                // The tag carries the WorkSite to onMarkerClick.
                marker?.tag = workSite
                boundsBuilder.includeMarkerBounds(workSite)
            }

            map.setOnMarkerClickListener(::onMarkerClick)
            // A lone site gets 4dp of padding and several sites get 20dp, both converted to pixels
            // for the current display.
            val dp = if (workSites.size == 1) 4 else 20
            val bounds = boundsBuilder.build()
            val padding = requireContext().dpToPx(dp)
            val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, padding)
            // Jumps straight to the framed bounds without animation.
            map.moveCamera(cameraUpdate)
        }
    }

    private fun onMarkerClick(marker: Marker): Boolean {
        val workSite = marker.tag as? WorkSite
        if (workSite != null) {
            zoomToMarker(workSite)
        }
        // Returning true consumes the click, so the map's default marker handling does not run.
        return true
    }

    /**
     * Supplies MapWrapper with its map fragment. The starting camera targets the single site, or
     * the centre of all site centres, at zoom 10 on satellite imagery. With no data or no sites,
     * it falls back to a default map.
     */
    private fun createMapFragment(): SupportMapFragment {
        val project = stateOf(viewModel).projectRequest()
            ?: return SupportMapFragment.newInstance()
        val location = when {
            project.workSites.isEmpty() -> return SupportMapFragment.newInstance()
            project.workSites.size == 1 -> project.workSites.first().place.coordinates.toLatLng()
            else -> {
                val boundsBuilder = LatLngBounds.Builder()
                project.workSites.forEach { boundsBuilder.include(it.place.coordinates.toLatLng()) }
                val bounds = boundsBuilder.build()
                bounds.center
            }
        }
        val mapPosition = CameraPosition
            .builder()
            .target(location)
            .zoom(10f)
            .build()
        val mapOptions = GoogleMapOptions()
            .camera(mapPosition)
            .mapType(GoogleMap.MAP_TYPE_SATELLITE)
        return SupportMapFragment.newInstance(mapOptions)
    }

    // Extends the bounds around the work site's radius, twice the radius towards north
    private fun LatLngBounds.Builder.includeMarkerBounds(workSite: WorkSite): LatLngBounds.Builder {
        val center = workSite.place.coordinates.toLatLng()
        val radius = workSite.radiusMeters.toDouble()
        // For example, with a 100 m radius the bounds take points 200 m north and 100 m south,
        // east and west of the centre. Headings are in degrees clockwise from north.
        return include(GeoDistance.computeOffset(center, radius * 2.0, 0.0))
            .include(GeoDistance.computeOffset(center, radius, 180.0))
            .include(GeoDistance.computeOffset(center, radius, 90.0))
            .include(GeoDistance.computeOffset(center, radius, -90.0))
    }

    /**
     * Turns the selected tab's position into a mode and stores it in the view model. Unselect and
     * reselect are ignored.
     */
    private val tabSelectionListener = object : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            viewModel.selectMode(ProjectSummaryState.ProjectSummaryMode.fromOrdinal(tab.position))
        }

        override fun onTabUnselected(tab: TabLayout.Tab) { }
        override fun onTabReselected(tab: TabLayout.Tab) { }
    }

    private object NonDraggableBehavior : AppBarLayout.Behavior.DragCallback() {
        /**
         * Always refuses, so the app bar cannot be dragged by touch.
         */
        override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
    }

    /**
     * Stays 0 until onViewCreated stores the window's real colour.
     */
    private var savedStatusBarColor = 0
}
