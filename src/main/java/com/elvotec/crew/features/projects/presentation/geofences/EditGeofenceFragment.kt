/*
 * Shows a form for editing a geofence's radius, name and address, plus an enabled switch when it
 * is the current location, next to a static map that draws the geofence as a tinted circle with a
 * flag at its centre. All UI follows the view model's state in invalidate: the loader and error
 * view track the two requests, the Epoxy list is rebuilt, and once coordinates load showGeofence
 * draws or resizes the circle. createMapFragment reads the lateinit geofenceCoordinate, which
 * showGeofence assigns before making the map visible. Update errors are handled in onCreate, once
 * per distinct error.
 */
package com.elvotec.crew.features.projects.presentation.geofences

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import app.auth.model.FailResult
import app.auth.model.LoadingState
import app.auth.model.SectionHeaderModel
import app.auth.model.SubmitButtonItemModel
import app.auth.model.SuccessResult
import app.auth.model.containsError
import app.common.bindScrollToBottom
import app.common.getThemeColor
import app.common.navigationClicks
import app.convert.MapWrapper
import app.convert.createBitmapDescriptor
import app.convert.toLatLng
import app.model.LatLongCoordinate
import app.projects.ui.GeofenceAddressItemModel as GeofenceAddressItemModel_
import app.projects.ui.GeofenceNameItemModel as GeofenceNameItemModel_
import app.projects.ui.GeofenceRadiusItemModel as GeofenceRadiusItemModel_
import app.projects.ui.GeofenceStatusItemModel as GeofenceStatusItemModel_
import app.summary.factory.GeofenceSelectionViewModel as EditGeofenceViewModel
import app.projects.ui.NameValidationError
import app.summary.factory.EditGeofenceState
import com.airbnb.epoxy.EpoxyController
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMapOptions
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.elvotec.core.presentation.model.FormValidationError
import com.elvotec.core.presentation.mvvm.BaseFragment
import com.elvotec.crew.R
import com.elvotec.crew.databinding.ProjectsFragmentEditGeofenceBinding

class EditGeofenceFragment : BaseFragment<ProjectsFragmentEditGeofenceBinding>(ProjectsFragmentEditGeofenceBinding::inflate) {

    private val viewModel: EditGeofenceViewModel by fragmentViewModel()

    private lateinit var mapWrapper: MapWrapper
    /**
     * Circle currently on the map; null means nothing is drawn yet or the map was just cleared,
     * which makes showGeofence draw circle, marker and camera afresh.
     */
    private var geofenceCircle: Circle? = null
    /**
     * Assigned by showGeofence and read by createMapFragment and the camera target, so it must be
     * set before either runs or the lateinit access throws.
     */
    private lateinit var geofenceCoordinate: LatLongCoordinate

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mapWrapper = MapWrapper(this) { createMapFragment() }

        // Form validation errors are left to the list, which checks updateRequest for them when
        // building models. For an overlap error, the radius it carries is pushed back to the view
        // model before the shared handler shows the error.
        viewModel.onAsync(EditGeofenceState::updateRequest, UniqueOnly("updateError"), { error ->
            if (error is FormValidationError) return@onAsync
            if (error is OverlappingRadiusError) viewModel.onRadiusChanged(error.radius)

            handleError(error)
        })
        viewModel.bindPendingActions()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Toolbar navigation resets the view model state. The subscription goes into disposables
        // so it is released with the fragment's other subscriptions.
        binding.toolbar.navigationClicks()
            .subscribe {
                viewModel.resetState()
            }
            .let { disposables.add(it) }

        binding.contentListView.bindScrollToBottom()
            .let { disposables.add(it) }
    }

    override fun invalidate() {
        withState(viewModel) { state ->
            if (state.updateRequest is LoadingState || state.coordinatesRequest is LoadingState)
                showLoader() else hideLoader()

            binding.errorView.isVisible = state.coordinatesRequest is FailResult
            // Rebuilt on every state change; Epoxy diffs models by the ids set in buildModels, so
            // those ids must stay stable and unique.
            binding.contentListView.withModels {
                buildModels(state)
            }

            // Runs on every state change after coordinates load, so a radius edit from the form
            // reaches the map through here and only resizes the existing circle.
            if (state.coordinatesRequest is SuccessResult) {
                showGeofence(state.coordinatesRequest.value, state.radius)
            }
        }
    }

    private fun EpoxyController.buildModels(state: EditGeofenceState) {
        SectionHeaderModel()
            .infoRes(R.string.geofence_radius_section_desc)
            .id("geofenceRadiusSection")
            .addTo(this)
        GeofenceRadiusItemModel_()
            .setRadius(state.radius)
            .setOnChange(viewModel::onRadiusChanged)
            .id("geofenceRadiusField")
            .addTo(this)

        SectionHeaderModel()
            .infoRes(R.string.geofence_name_section_desc)
            .id("geofenceNameSection")
            .addTo(this)
        GeofenceNameItemModel_()
            .setName(state.name)
            .setEnabled(state.updateRequest.containsError(NameValidationError.NameRequired))
            .setOnClick(viewModel::onNameChanged)
            .id("geofenceNameField")
            .addTo(this)

        SectionHeaderModel()
            .infoRes(R.string.geofence_address_section_desc)
            .id("geofenceAddressSection")
            .addTo(this)
        GeofenceAddressItemModel_()
            .id("geofenceAddressField")
            .setAddress(state.displayName)
            .setOnClick(viewModel::onNavigateClicked)
            .addTo(this)

        // The status header and switch are added only when the geofence is the current location.
        if (state.isCurrentLocation) {
            SectionHeaderModel()
                .infoRes(R.string.geofence_status_section_desc)
                .id("geofenceStatusSection")
                .addTo(this)
            GeofenceStatusItemModel_()
                .id("geofenceStatusField")
                .setOnChange(viewModel::onEnabledChanged)
                .apply { checked = state.isEnabled }
                .addTo(this)
        }

        SubmitButtonItemModel()
            .setLabelId(R.string.button_submit)
            .setOnClickListener(viewModel::submit)
            .id("geofenceSubmitButton")
            .addTo(this)
    }

    /**
     * Removes every overlay, circle and marker alike, and forgets the circle so the null branch
     * below draws everything again.
     */
    private fun setupMapCallback(mapWrapper: MapWrapper) {
        mapWrapper.withMap { map ->
            map.clear()
            geofenceCircle = null
        }
    }

    private fun showGeofence(coordinate: LatLongCoordinate, radius: Float) {
        geofenceCoordinate = coordinate
        mapWrapper.setVisible(true)
        // A new place (or no circle yet) redraws the map; otherwise the circle at the same place
        // is kept.
        if (geofenceCircle?.center != coordinate.toLatLng()) setupMapCallback(mapWrapper)

        when (val currentCircle = geofenceCircle) {
            // First draw for this place: circle, centred flag marker, a marker click listener that
            // returns true to consume clicks, and a camera zoomed to fit the radius.
            null -> mapWrapper.withMap { map ->
                val location = coordinate.toLatLng()
                val circleColor = requireContext().getThemeColor(R.attr.colorAccent)
                geofenceCircle = map.addCircle(
                    CircleOptions()
                        .center(location)
                        .clickable(false)
                        // accent colour with its alpha replaced by 0x4D (about 30% opacity)
                        .fillColor((circleColor and 0xFFFFFF) or 0x4D000000)
                        .strokeColor(circleColor)
                        .strokeWidth(6F)
                        .radius(radius.toDouble())
                )

                map.addMarker(
                    MarkerOptions()
                        .position(location)
                        .anchor(0.5F, 0.5F)
                        .icon(requireContext().createBitmapDescriptor(R.drawable.ic_flag))
                )

                map.setOnMarkerClickListener { true }

                CameraPosition.builder()
                    .target(geofenceCoordinate.toLatLng())
                    .zoom(calculateZoomLevel(radius))
                    .build()
                    .let(CameraUpdateFactory::newCameraPosition)
                    .also(map::moveCamera)
            }
            else -> currentCircle.radius = radius.toDouble()
        }
    }

    /**
     * Radii up to 304.8 m keep zoom 16; beyond that, zoom drops 3.2 levels per 1524 m. Example:
     * 762 m gives delta 457.2, percent 0.3, zoom 16 - 0.96 = 15.04; 1828.8 m gives percent 1 and
     * zoom 12.8.
     */
    private fun calculateZoomLevel(radius: Float): Float {
        // 304.8 m = 1000 ft, 1524 m = 5000 ft
        val delta = radius - 304.8F
        if (delta <= 0F) return 16F

        val percent = delta / 1524F
        val zoomDelta = percent * 3.2F
        return 16F - zoomDelta
    }

    /**
     * Initial camera sits on the geofence at zoom 16 with every gesture and control off, so the
     * map is a fixed preview that only code moves, as showGeofence does when it zooms by radius.
     */
    private fun createMapFragment(): SupportMapFragment {
        val cameraPosition = CameraPosition.builder()
            .target(geofenceCoordinate.toLatLng())
            .zoom(16F)
            .build()

        return GoogleMapOptions()
            .camera(cameraPosition)
            .compassEnabled(false)
            .rotateGesturesEnabled(false)
            .scrollGesturesEnabled(false)
            .zoomControlsEnabled(false)
            .zoomGesturesEnabled(false)
            .tiltGesturesEnabled(false)
            .let { options -> SupportMapFragment.newInstance(options) }
    }
}
