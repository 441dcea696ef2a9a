/*
 * Drives four travel report cards (miles summary, work summary, miles over time and work over
 * time), each with its own use case and its own request, status and group fields in
 * ProjectMilesState. Collecting state starts a load for each card whose stale flag is set. Each
 * request returns early while its stored request is a LoadingState, and its result is folded back
 * into state, with the chart status rebuilt only on success. Public setters only copy state,
 * changing the date range, a grouping or a legend toggle. Legend pickers open through the
 * navigator with a SetMatchKey subclass, and registerResults routes each returned selection, by
 * the key's type, into one card's status.
 */
package app.travel

import android.os.Parcel
import android.os.Parcelable
import app.activity.ProjectChart
import app.activity.ProjectMilesSummary
import app.activity.ProjectMilesSummary.MilesSummaryGroup
import app.activity.ProjectMilesTravelOverTime
import app.activity.ProjectWorkTravelOverTime
import app.auth.model.LoadingState
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.chart.format.ChartUtils
import app.chart.format.SchedulingView
import app.injection.DateRangeGroupReportUseCase
import app.injection.DateRangeGroupUseCase
import app.injection.GroupedReportUseCase
import app.injection.GroupedTimeUseCase
import app.projects.ui.ChartStatus
import app.projects.ui.ChartType
import app.projects.ui.SetMatchKey
import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import java.util.Date

/**
 * Holds no mutable fields of its own; all data lives in the ProjectMilesState handed to
 * BaseViewModel, and the constructor supplies the four report use cases plus the navigator that
 * backs store.
 */
class TravelSummaryViewModel(
  initialState: ProjectMilesState,
  private val milesTravelSummary: GroupedTimeUseCase,
  private val workTravelSummary: DateRangeGroupReportUseCase,
  private val milesTravelOvertime: GroupedReportUseCase,
  private val workTravelOvertime: DateRangeGroupUseCase,
  private val navigator: SchedulingView
): BaseViewModel<ProjectMilesState>(initialState) {

  companion object: AbstractViewModelFactory(TravelSummaryViewModel::class)

  /**
   * A result key with no fields: only its class matters, matched in registerResults. It parcels as
   * a single int 1, and createFromParcel reads that int back and ignores it, so the read stays in
   * step with writeToParcel.
   */
  class MilesSummaryFilter: SetMatchKey() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
    companion object CREATOR: Parcelable.Creator<MilesSummaryFilter> {
      override fun newArray(size: Int): Array<MilesSummaryFilter?> { return arrayOfNulls(size) }
      override fun createFromParcel(src: Parcel): MilesSummaryFilter {
        src.readInt()
        return MilesSummaryFilter()
      }
    }
  }

  /**
   * Same one-int parcel layout as MilesSummaryFilter; a result under this key goes to
   * onWorkSummaryFilter.
   */
  class WorkSummaryFilter: SetMatchKey() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
    companion object CREATOR: Parcelable.Creator<WorkSummaryFilter> {
      override fun newArray(size: Int): Array<WorkSummaryFilter?> { return arrayOfNulls(size) }
      override fun createFromParcel(src: Parcel): WorkSummaryFilter {
        src.readInt()
        return WorkSummaryFilter()
      }
    }
  }

  /**
   * Same one-int parcel layout as MilesSummaryFilter; a result under this key goes to
   * onMilesOvertimeFilter.
   */
  class MilesOvertimeFilter: SetMatchKey() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
    companion object CREATOR: Parcelable.Creator<MilesOvertimeFilter> {
      override fun newArray(size: Int): Array<MilesOvertimeFilter?> { return arrayOfNulls(size) }
      override fun createFromParcel(src: Parcel): MilesOvertimeFilter {
        src.readInt()
        return MilesOvertimeFilter()
      }
    }
  }

  /**
   * Same one-int parcel layout as MilesSummaryFilter; a result under this key goes to
   * onWorkOvertimeFilter.
   */
  class WorkOvertimeFilter: SetMatchKey() {
    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeInt(1)
    }
    companion object CREATOR: Parcelable.Creator<WorkOvertimeFilter> {
      override fun newArray(size: Int): Array<WorkOvertimeFilter?> { return arrayOfNulls(size) }
      override fun createFromParcel(src: Parcel): WorkOvertimeFilter {
        src.readInt()
        return WorkOvertimeFilter()
      }
    }
  }

  /**
   * The four checks are independent, so one state with several stale flags starts several loads. A
   * load asked for while its card is already loading stops inside its request function without a
   * second call.
   */
  init {
    collectState {
      if (it.isMilesSummaryStale) { loadMilesSummary() }
      if (it.isWorkSummaryStale) { loadWorkSummary() }
      if (it.isMilesOverTimeStale) { loadMilesOvertime() }
      if (it.isWorkOverTimeStale) { loadWorkOvertime() }
    }
  }

  /**
   * The navigator serves as store, both for opening legend pickers and for hiding loading.
   */
  override val store get() = navigator

  /** The legend picker of a chart, its selection coming back under [filterKey]. */
  private fun showPreview(data: List<ProjectChart.Legend>, selections: Set<String>, offset: Int, filterKey: SetMatchKey) =
    store.showPreview(data, selections, offset, filterKey)

  /**
   * Fetches miles-over-time data for the state's org, project, date range and
   * milesTravelOverTimeGroup. Only a stored LoadingState ends the call early; any other value,
   * including an earlier success or failure, lets a new request start.
   */
  private fun requestMilesOvertime(state: ProjectMilesState) {
    when (state.milesTravelOverTimeRequest) {
      is LoadingState -> return
      else -> milesTravelOvertime(
        state.orgId, state.projectId,
        state.startDate,
        state.endDate,
        state.milesTravelOverTimeGroup
      ).execute {
        // The block gets the current state as receiver and the result as it, and the copy it
        // returns becomes the new state.
        applyMilesOvertimeResult(this, it)
      }
    }
  }

  private fun applyMilesOvertimeResult(
    state: ProjectMilesState,
    result: StatefulModel<ProjectMilesTravelOverTime>) : ProjectMilesState {
    // Only a SuccessResult rebuilds the status; for any other result the previous status is kept
    // unchanged, while the request field is always replaced with the new result.
    val status = if (result is SuccessResult) {
      // Two series, milesChart then travelChart, go into one Bars chart with both flags true,
      // unlike the work-over-time chart's Bars(true, false).
      ChartStatus.create(
        chart = listOf(result.value.milesChart, result.value.travelChart),
        type = ChartType.Bars(true, true),
        newKey = ChartUtils.summaryKey(result.value),
        previous = state.milesTravelOverTimeStatus)
    } else {
      state.milesTravelOverTimeStatus
    }
    return state.copy(milesTravelOverTimeRequest = result, milesTravelOverTimeStatus = status)
  }

  private fun requestMilesSummary(state: ProjectMilesState) {
    when (state.milesTravelSummaryRequest) {
      is LoadingState -> return
      else -> milesTravelSummary(
        state.orgId, state.projectId,
        state.startDate,
        state.endDate,
        state.milesTravelSummaryGroup
      ).execute {
        applyMilesSummaryResult(this, it)
      }
    }
  }

  private fun applyMilesSummaryResult(
    state: ProjectMilesState,
    result: StatefulModel<ProjectMilesSummary>
  ) : ProjectMilesState {
    val status = if (result is SuccessResult) {
      // ByTotalsType selects the totals table mode; every other group falls through to the
      // per-person totals mode.
      val renderingMode = when (result.value.group) {
        app.activity.ProjectMilesSummary.MilesSummaryGroup.ByTotalsType ->
          ChartStatus.RenderingMode.MilesSummaryByTotals
        else ->
          ChartStatus.RenderingMode.MilesSummaryByPersonTotals
      }
      // Table charts pass a null newKey, while both bar charts pass ChartUtils.summaryKey of their
      // result.
      ChartStatus.create(
        chart = result.value.chart,
        type = ChartType.Table(renderingMode),
        newKey = null,
        previous = state.milesTravelSummaryStatus
      )
    } else {
      state.milesTravelSummaryStatus
    }
    return state.copy(milesTravelSummaryRequest = result, milesTravelSummaryStatus = status)
  }

  /**
   * Same guard and flow as requestMilesOvertime, using workTravelOverTimeGroup and the
   * work-over-time use case.
   */
  private fun requestWorkOvertime(state: ProjectMilesState) {
    when (state.workTravelOverTimeRequest) {
      is LoadingState -> return
      else -> workTravelOvertime(
        state.orgId, state.projectId,
        state.startDate,
        state.endDate,
        state.workTravelOverTimeGroup
      ).execute {
        applyWorkOvertimeResult(this, it)
      }
    }
  }

  private fun applyWorkOvertimeResult(
    state: ProjectMilesState,
    result: StatefulModel<ProjectWorkTravelOverTime>
  ) : ProjectMilesState {
    val status = if (result is SuccessResult) {
      ChartStatus.create(
        chart = result.value.chart,
        type = ChartType.Bars(true, false),
        newKey = ChartUtils.summaryKey(result.value),
        previous = state.workTravelOverTimeStatus)
    } else {
      state.workTravelOverTimeStatus
    }
    return state.copy(workTravelOverTimeRequest = result, workTravelOverTimeStatus = status)
  }

  /**
   * Same guard and flow as requestMilesOvertime, sending workTravelSummaryGroup to the work
   * summary use case.
   */
  private fun requestWorkSummary(state: ProjectMilesState) {
    when (state.workTravelSummaryRequest) {
      is LoadingState -> return
      else -> workTravelSummary(
        state.orgId, state.projectId,
        state.startDate,
        state.endDate,
        state.workTravelSummaryGroup
      ).execute {
        applyWorkSummaryResult(this, it)
      }
    }
  }

  private fun applyWorkSummaryResult(
    state: ProjectMilesState,
    result: StatefulModel<ProjectMilesSummary>
  ) : ProjectMilesState {

    val status = if (result is SuccessResult) {
      // The per-person case here uses MilesWorkSummaryByPersonTotals, not the mode the miles
      // summary uses.
      val renderingMode = when (result.value.group) {
        app.activity.ProjectMilesSummary.MilesSummaryGroup.ByTotalsType ->
          ChartStatus.RenderingMode.MilesSummaryByTotals
        else ->
          ChartStatus.RenderingMode.MilesWorkSummaryByPersonTotals
      }
      // Totals are shown without a chart
      val type = when (result.value.group) {
        // For ByTotalsType the type is NoChart, so the renderingMode chosen above reaches
        // ChartStatus only for the other groups.
        app.activity.ProjectMilesSummary.MilesSummaryGroup.ByTotalsType -> ChartType.NoChart
        else -> ChartType.Table(renderingMode)
      }
      ChartStatus.create(
        chart = result.value.chart,
        type = type,
        newKey = null,
        previous = state.workTravelSummaryStatus)
    } else {
      state.workTravelSummaryStatus
    }
    return state.copy(workTravelSummaryRequest = result, workTravelSummaryStatus = status)
  }

  /**
   * Each key class maps to one handler. A null result becomes an empty set, so setVisibleLegends
   * is still called, with an empty set, instead of the result being dropped.
   */
  override fun registerResults(registry: FragmentResultRegistry) {
    registry.registerResultHandler(MilesSummaryFilter::class) { it: Set<String>? -> onMilesSummaryFilter(it.orEmpty()) }
    registry.registerResultHandler(MilesOvertimeFilter::class) { it: Set<String>? -> onMilesOvertimeFilter(it.orEmpty()) }
    registry.registerResultHandler(WorkSummaryFilter::class) { it: Set<String>? -> onWorkSummaryFilter(it.orEmpty()) }
    registry.registerResultHandler(WorkOvertimeFilter::class) { it: Set<String>? -> onWorkOvertimeFilter(it.orEmpty()) }
  }

  /**
   * Routing by key: MilesSummaryFilter writes milesTravelSummaryStatus, MilesOvertimeFilter writes
   * workTravelSummaryStatus, WorkSummaryFilter writes milesTravelOverTimeStatus and
   * WorkOvertimeFilter writes workTravelOverTimeStatus, each through its with* helper.
   */
  private fun onMilesSummaryFilter(filter: Set<String>) {
    setState { withMilesSummaryFilter(filter, this) }
  }

  private fun onMilesOvertimeFilter(filter: Set<String>) {
    setState { withMilesOvertimeFilter(filter, this) }
  }

  private fun onWorkSummaryFilter(filter: Set<String>) {
    setState { withWorkSummaryFilter(filter, this) }
  }

  private fun onWorkOvertimeFilter(filter: Set<String>) {
    setState { withWorkOvertimeFilter(filter, this) }
  }

  /**
   * Opens the legend picker for the miles-over-time card. It reads that card's request and status
   * and passes WorkSummaryFilter, whose handler writes back to milesTravelOverTimeStatus, so the
   * round trip lands on the same card. Nothing opens when the request yields null.
   */
  private fun refreshMilesSummaryFilters(state: ProjectMilesState) {
    val model = state.milesTravelOverTimeRequest()
      ?: return
    val legends = ChartUtils.getChartLegends(model.milesChart, state.milesTravelOverTimeStatus.type)
    // Preselects the ids the status currently shows: with legends a, b and c and b hidden, the
    // picker opens with {a, c}.
    val selections = legends
      .mapNotNull { item ->
        item.id.takeIf { state.milesTravelOverTimeStatus.isLegendVisible(it) }
      }
      .toSet()
    showPreview(
      data = legends,
      selections = selections,
      offset = state.milesTravelOverTimeStatus.legendOffset,
      filterKey = WorkSummaryFilter()
    )
  }

  /**
   * Same flow for the miles summary card: it reads milesTravelSummary's request and status under
   * the MilesSummaryFilter key, which routes back to milesTravelSummaryStatus.
   */
  private fun refreshMilesOvertimeFilters(state: ProjectMilesState) {
    val model = state.milesTravelSummaryRequest()
      ?: return
    val legends = ChartUtils.getChartLegends(model.chart, state.milesTravelSummaryStatus.type)
    val selections = legends
      .mapNotNull { item ->
        item.id.takeIf { state.milesTravelSummaryStatus.isLegendVisible(it) }
      }
      .toSet()
    showPreview(
      data = legends,
      selections = selections,
      offset = state.milesTravelSummaryStatus.legendOffset,
      filterKey = MilesSummaryFilter()
    )
  }

  /**
   * Same flow for the work-over-time card: it reads workTravelOverTime's request and status under
   * the WorkOvertimeFilter key, which routes back to workTravelOverTimeStatus.
   */
  private fun refreshWorkSummaryFilters(state: ProjectMilesState) {
    val model = state.workTravelOverTimeRequest()
      ?: return
    val legends = ChartUtils.getChartLegends(model.chart, state.workTravelOverTimeStatus.type)
    val selections = legends
      .mapNotNull { item ->
        item.id.takeIf { state.workTravelOverTimeStatus.isLegendVisible(it) }
      }
      .toSet()
    showPreview(
      data = legends,
      selections = selections,
      offset = state.workTravelOverTimeStatus.legendOffset,
      filterKey = WorkOvertimeFilter()
    )
  }

  /**
   * Same flow for the work summary card: it reads workTravelSummary's request and status under the
   * MilesOvertimeFilter key, which routes back to workTravelSummaryStatus.
   */
  private fun refreshWorkOvertimeFilters(state: ProjectMilesState) {
    val model = state.workTravelSummaryRequest()
      ?: return
    val legends = ChartUtils.getChartLegends(model.chart, state.workTravelSummaryStatus.type)
    val selections = legends
      .mapNotNull { item ->
        item.id.takeIf { state.workTravelSummaryStatus.isLegendVisible(it) }
      }
      .toSet()
    showPreview(
      data = legends,
      selections = selections,
      offset = state.workTravelSummaryStatus.legendOffset,
      filterKey = MilesOvertimeFilter()
    )
  }

  /**
   * These run the picker builders on the current state. refreshMilesSummary opens the
   * miles-over-time picker, refreshMilesOvertime the miles summary picker, refreshWorkSummary the
   * work-over-time picker and refreshWorkOvertime the work summary picker.
   */
  fun refreshMilesSummary() {
    dispatchAction { refreshMilesSummaryFilters(this) }
  }

  fun refreshMilesOvertime() {
    dispatchAction { refreshMilesOvertimeFilters(this) }
  }

  fun refreshWorkSummary() {
    dispatchAction { refreshWorkSummaryFilters(this) }
  }

  fun refreshWorkOvertime() {
    dispatchAction { refreshWorkOvertimeFilters(this) }
  }

  /**
   * Replaces both bounds in one copy, so a single setState carries the whole new range.
   */
  private fun withDateRange(range: ClosedRange<Date>, state: ProjectMilesState) =
    state.copy(startDate = range.start, endDate = range.endInclusive)

  /**
   * The with* helpers are pure: each returns a copy of the state with one field replaced and never
   * starts a load itself.
   */
  private fun withMilesSummaryFilter(selections: Set<String>, state: ProjectMilesState) =
    state.copy(milesTravelSummaryStatus = state.milesTravelSummaryStatus.setVisibleLegends(selections))

  private fun withMilesOvertimeFilter(selections: Set<String>, state: ProjectMilesState) =
    state.copy(workTravelSummaryStatus = state.workTravelSummaryStatus.setVisibleLegends(selections))

  private fun withWorkSummaryFilter(selections: Set<String>, state: ProjectMilesState) =
    state.copy(milesTravelOverTimeStatus = state.milesTravelOverTimeStatus.setVisibleLegends(selections))

  private fun withWorkOvertimeFilter(selections: Set<String>, state: ProjectMilesState) =
    state.copy(workTravelOverTimeStatus = state.workTravelOverTimeStatus.setVisibleLegends(selections))

  private fun withMilesGroup(group: MilesSummaryGroup, state: ProjectMilesState) =
    state.copy(milesTravelSummaryGroup = group)

  /**
   * Writes milesTravelOverTimeGroup, the group that requestMilesOvertime sends.
   */
  private fun withWorkGroup(group: ProjectMilesTravelOverTime.ReportGroup, state: ProjectMilesState) =
    state.copy(milesTravelOverTimeGroup = group)

  /**
   * The toggle helpers each flip one legend id: withMilesSummaryId on milesTravelOverTimeStatus,
   * withWorkSummaryId on milesTravelSummaryStatus, withMilesOvertimeId on workTravelOverTimeStatus
   * and withWorkOvertimeId on workTravelSummaryStatus.
   */
  private fun withMilesSummaryId(id: String, state: ProjectMilesState) =
    state.copy(milesTravelOverTimeStatus = state.milesTravelOverTimeStatus.toggleLegend(id))

  private fun withWorkSummaryId(id: String, state: ProjectMilesState) =
    state.copy(milesTravelSummaryStatus = state.milesTravelSummaryStatus.toggleLegend(id))

  private fun withMilesOvertimeId(id: String, state: ProjectMilesState) =
    state.copy(workTravelOverTimeStatus = state.workTravelOverTimeStatus.toggleLegend(id))

  private fun withWorkOvertimeId(id: String, state: ProjectMilesState) =
    state.copy(workTravelSummaryStatus = state.workTravelSummaryStatus.toggleLegend(id))

  /**
   * Writes workTravelSummaryGroup, the group that requestWorkSummary sends.
   */
  private fun withOvertimeGroup(group: MilesSummaryGroup, state: ProjectMilesState) =
    state.copy(workTravelSummaryGroup = group)

  private fun withWorkOvertimeGroup(group: ProjectWorkTravelOverTime.Group, state: ProjectMilesState)
  = state.copy(workTravelOverTimeGroup = group)

  /**
   * Each public setter wraps one with* helper in setState, so the change is applied to the state
   * that setState passes in as receiver.
   */
  fun setDateRange(newRange: ClosedRange<Date>) {
    setState { withDateRange(newRange, this) }
  }

  fun setMilesGroup(newGroup: MilesSummaryGroup) {
    setState { withMilesGroup(newGroup, this) }
  }

  fun setWorkGroup(newGroup: ProjectMilesTravelOverTime.ReportGroup) {
    setState { withWorkGroup(newGroup, this) }
  }

  fun setMilesSummaryId(id: String) {
    setState { withMilesSummaryId(id, this) }
  }

  fun setWorkSummaryId(id: String) {
    setState { withWorkSummaryId(id, this) }
  }

  fun setMilesOvertimeId(id: String) {
    setState { withMilesOvertimeId(id, this) }
  }

  fun setWorkOvertimeId(id: String) {
    setState { withWorkOvertimeId(id, this) }
  }

  fun setOvertimeGroup(newGroup: MilesSummaryGroup) {
    setState { withOvertimeGroup(newGroup, this) }
  }

  fun setWorkOvertimeGroup(newGroup: ProjectWorkTravelOverTime.Group) {
    setState { withWorkOvertimeGroup(newGroup, this) }
  }

  // The chart cards' calls, under the names the miles page makes them by.
  fun updateMilesSummaryGroup(newGroup: MilesSummaryGroup) = setMilesGroup(newGroup)

  /**
   * updateWorkSummaryGroup reaches workTravelSummaryGroup through setOvertimeGroup, and
   * updateMilesTravelOverTimeGroup reaches milesTravelOverTimeGroup through setWorkGroup.
   */
  fun updateWorkSummaryGroup(newGroup: MilesSummaryGroup) = setOvertimeGroup(newGroup)

  fun updateMilesTravelOverTimeGroup(newGroup: ProjectMilesTravelOverTime.ReportGroup) = setWorkGroup(newGroup)

  fun updateWorkTravelOverTimeGroup(newGroup: ProjectWorkTravelOverTime.Group) = setWorkOvertimeGroup(newGroup)

  fun showChartsHelpInfo() = resetTravelData()

  /**
   * Changes no state; it only asks the navigator to hide its loading indicator.
   */
  fun resetTravelData() {
    store.hideLoading()
  }

  /**
   * Goes through dispatchAction so the request function reads the current state and its
   * LoadingState guard. init calls these load functions when a card's stale flag is set.
   */
  fun loadMilesOvertime() {
    dispatchAction { requestMilesOvertime(this) }
  }

  fun loadMilesSummary() {
    dispatchAction { requestMilesSummary(this) }
  }

  fun loadWorkOvertime() {
    dispatchAction { requestWorkOvertime(this) }
  }

  fun loadWorkSummary() {
    dispatchAction { requestWorkSummary(this) }
  }
}
