/*
 * Fills a map bottom sheet with Epoxy rows for the selected marker: one worker's time card,
 * several time cards, one or more work sites, or a worker group. render rebuilds the rows through
 * withModels on the binding root and calls addModels. addModels first uses a selected child time
 * card, then falls back to the kind of BottomSheetInfo to choose a builder. Each builder adds a
 * title row with id "marker_info_title" before its other rows. Worker rows call
 * onSelectChildMarker, which lets the caller render again with that card as the child; the child's
 * title calls onClearChildMarker to go back.
 */
package com.elvotec.crew.features.crew.presentation.map

import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.dialog2.BottomSheetComponent
import com.airbnb.epoxy.EpoxyController as p_2
import com.elvotec.crew.R
import com.elvotec.crew.databinding.CrewMarkerInfoBottomSheetBinding
import app.minetec.CrewTimeCard
import app.minetec.CrewWorkerTimeCard
import app.crew.marker.BreakModel
import app.crew.marker.ClockModel
import app.crew.marker.ClockingModel
import app.crew.marker.ProjectModel2
import app.crew.marker.SegmentModel
import app.crew.marker.TimeCardModel2
import app.crew.marker.TitleModel2
import app.timecard9.ActiveWorkSite
import app.timecard9.Activity2
import app.timecard10.getStatusText

/**
 * onVisibilityChanged is only passed to BottomSheetComponent; the two marker callbacks are only
 * invoked from click listeners set in the builders below.
 */
internal class MarkerInfoController(
    parent: CoordinatorLayout,
    onVisibilityChanged: (Int, Boolean) -> Unit,
    private val onSelectChildMarker: (CrewTimeCard) -> Unit,
    private val onClearChildMarker: () -> Unit
) : BottomSheetComponent<CrewMarkerInfoBottomSheetBinding>(
    CrewMarkerInfoBottomSheetBinding::inflate,
    parent,
    onVisibilityChanged,
) {

    override fun onContentInflated() {}

    /**
     * Rows for one time card are added in a fixed order: title, last GPS segment, clock-out, each
     * break, then clock-in at the bottom.
     */
    private fun addMarkerInfoModels(
        models: p_2,
        timeCard: CrewTimeCard,
        isChildMarker: Boolean,
    ) {
        // Only GPS time cards give a status subtitle and a segment row; other types get a null
        // subtitle and no segment.
        val gpsTracking = timeCard.type as? CrewTimeCard.TimeCardType.GPS
        val statusText = gpsTracking?.statusSignal?.let { it.getStatusText(context) }

        val titleModel = TitleModel2()
        titleModel.id("marker_info_title")
        titleModel.title(timeCard.worker.personalDetails.fullName)
        titleModel.subtitle(statusText)
        // The parent flag is true for a top-level marker and false for a child marker, matching
        // the click behaviour set just after.
        titleModel.parent(!isChildMarker)
        titleModel.clickListener {
            if (isChildMarker) {
                onClearChildMarker()
            } else {
                hide()
            }
        }
        models.add(titleModel)

        if (gpsTracking != null) {
            gpsTracking.lastSegment?.let { segment ->
                val isBreak = segment is Activity2.Break
                // A break segment is left out while the time card is still open
                if (timeCard.status != CrewTimeCard.TimeCardStatus.Open || !isBreak) {
                    val model = SegmentModel()
                    // Ids include the segment, break or card id so Epoxy can tell rows apart
                    // between rebuilds.
                    model.id("marker_info_segment_${segment.id}")
                    segment.run {
                        model.activitySegment(this)
                        model.timeZone(timeCard.timeZone)
                    }
                    models.add(model)
                }
            }
        }

        // An open card with no endDate gets no clock-out row, while the clock-in row below is
        // added every time.
        timeCard.endDate?.let { endDate ->
            val model = ClockingModel()
            model.id("marker_info_clock_out")
            model.date(endDate)
            model.timeZone(timeCard.timeZone)
            model.clockInfoType(ClockModel.ClockInfoType.ClockOut)
            models.add(model)
        }

        timeCard.breaks.forEach {
            val breakModel = BreakModel()
            breakModel.id("marker_info_break_${it.id}")
            breakModel.timeCardBreak(it)
            breakModel.timeZone(timeCard.timeZone)
            models.add(breakModel)
        }

        val startDateModel = ClockingModel()
        startDateModel.id("marker_info_clock_in")
        startDateModel.date(timeCard.startDate)
        startDateModel.timeZone(timeCard.timeZone)
        startDateModel.clockInfoType(ClockModel.ClockInfoType.ClockIn)
        models.add(startDateModel)
    }

    /**
     * The title counts time cards, not distinct workers: three cards from two workers gives a
     * count of 3.
     */
    private fun addMultipleWorkerModels(
        models: p_2,
        workers: Collection<CrewTimeCard>,
    ) {
        val titleModel = TitleModel2()
        titleModel.id("marker_info_title")
        titleModel.title(context.getString(R.string.crew_map_amount_of_people_on_site, workers.size))
        titleModel.clickListener { hide() }
        models.add(titleModel)

        // Cards are grouped per worker id so a badge shows the card's position within its worker's
        // cards. For example, a worker with two cards gets "1/2" and "2/2", and a worker with one
        // card gets no badge.
        workers.groupBy { it.worker.id }.values.forEach { workerTimeCards ->
            workerTimeCards.forEachIndexed { index, timeCard ->
                TimeCardModel2().apply {
                    id("marker_info_worker_${timeCard.id}")
                    timeCard(timeCard)
                    // Selecting a row hands the card to the caller, which can render again with it
                    // as the child marker.
                    clickListener { onSelectChildMarker(timeCard) }
                    if (workerTimeCards.size > 1) {
                        badgeText("${index + 1}/${workerTimeCards.size}")
                    }
                }.also(models::add)
            }
        }
    }

    private fun addProjectModels(models: p_2, workSite: ActiveWorkSite) {
        val titleModel = TitleModel2()
        titleModel.id("marker_info_title")
        titleModel.title(workSite.name)
        titleModel.clickListener { hide() }
        models.add(titleModel)

        workSite.projects.forEach { project ->
            ProjectModel2().apply {
                id("marker_project_${project.id}")
                project(project)
            }.also(models::add)
        }
    }

    private fun addMultipleProjectModels(models: p_2, workSites: Collection<ActiveWorkSite>) {
        val titleModel = TitleModel2()
        titleModel.id("marker_info_title")
        // The count sums projects over all sites: two sites with 3 and 1 projects give 4.
        titleModel.title(context.getString(R.string.crew_map_amount_of_projects_on_site, workSites.sumOf { it.projects.size }))
        titleModel.clickListener { hide() }
        models.add(titleModel)

        workSites.forEach { workSite ->
            workSite.projects.forEach { project ->
                ProjectModel2().apply {
                    id("marker_project_${project.id}")
                    project(project)
                    // The site name label is set only when more than one site is listed; with a
                    // single site it stays null.
                    workSiteName(workSite.name.takeIf { workSites.size > 1 })
                }.also(models::add)
            }
        }
    }

    private fun addWorkerGroupModels(models: p_2, workerGroup: CrewWorkerTimeCard) {
        // A group with no cards shows only a title and a no-clock-ins subtitle. One card is shown
        // in full as a top-level marker, and more cards are shown as a list.
        if (workerGroup.timeCards.isEmpty()) {
            val titleModel = TitleModel2()
            titleModel.id("marker_info_title")
            titleModel.title(workerGroup.worker.displayName)
            titleModel.subtitle(context.getString(R.string.crew_map_worker_no_clock_ins))
            titleModel.clickListener { hide() }
            models.add(titleModel)
        } else if (workerGroup.timeCards.size == 1) {
            addMarkerInfoModels(models, workerGroup.timeCards.first(), isChildMarker = false)
        } else {
            addMultipleWorkerModels(models, workerGroup.timeCards)
        }
    }

    // A selected child marker takes precedence over the sheet info
    private fun addModels(timeCard: CrewTimeCard?, info: BottomSheetInfo?, controller: MarkerInfoController, models: p_2) {
        if (timeCard != null) {
            controller.addMarkerInfoModels(models, timeCard, isChildMarker = true)
        } else if (info is BottomSheetInfo.MultipleWorkers) {
            controller.addMultipleWorkerModels(models, info.workers)
        } else if (info is BottomSheetInfo.MultipleProjects) {
            controller.addMultipleProjectModels(models, info.sites)
        } else if (info is BottomSheetInfo.SingleWorker) {
            controller.addMarkerInfoModels(models, info.timeCard, isChildMarker = false)
        } else if (info is BottomSheetInfo.SingleProject) {
            controller.addProjectModels(models, info.site)
        } else if (info is BottomSheetInfo.WorkerGroup) {
            controller.addWorkerGroupModels(models, info.workerGroup)
        }
    }

    fun render(info: BottomSheetInfo?, timeCard: CrewTimeCard?) {
        // Inside withModels the receiver is the Epoxy controller that collects rows, so the sheet
        // controller is passed explicitly as this@MarkerInfoController.
        binding.root.withModels { addModels(timeCard, info, this@MarkerInfoController, this) }

        // Visibility follows info alone: a non-null child timeCard with null info still builds
        // rows but hides the sheet.
        if (info == null) {
            hide()
        } else {
            show()
        }
    }
}
