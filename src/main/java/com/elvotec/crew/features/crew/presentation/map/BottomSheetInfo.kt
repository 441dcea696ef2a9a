package com.elvotec.crew.features.crew.presentation.map

import app.minetec.CrewWorkerTimeCard
import app.minetec.CrewTimeCard
import app.timecard9.ActiveWorkSite

/** What the crew map's marker sheet shows: one or more workers' time cards, one or more work sites, or one worker's cards of the day. */
sealed class BottomSheetInfo {
    data class SingleWorker(val timeCard: CrewTimeCard) : BottomSheetInfo()
    data class MultipleWorkers(val workers: List<CrewTimeCard>) : BottomSheetInfo()
    data class SingleProject(val site: ActiveWorkSite) : BottomSheetInfo()
    data class MultipleProjects(val sites: List<ActiveWorkSite>) : BottomSheetInfo()
    data class WorkerGroup(val workerGroup: CrewWorkerTimeCard) : BottomSheetInfo()
}
