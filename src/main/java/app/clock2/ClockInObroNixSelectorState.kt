/*
 * Holds the immutable UI state for choosing a worksite project, cost code, place and start time
 * before a clock confirmation, plus getters that filter lists and decide what is still required.
 * Updates go through copy, as in selectWorkSiteInfo, which swaps in new worksite info and resets
 * the filters, errors and chosen cost code. The getters read the mode, the loaded StatefulModel
 * values and projectTimeRules, so each reflects the current copy. Several of them, such as
 * needsCostCodeSelection and hasAvailableWorkSites, build on isProjectTimeRuleRequired.
 */
package app.clock2

import app.auth.model.EmptyItemModel
import app.auth.model.StatefulModel
import app.auth.model.SuccessResult
import app.convert.toLatLng
import app.domain.LoadWorksiteProjectsUseCase
import app.model.CostCode
import app.model.LatLongCoordinate
import app.model.PlacePrediction
import app.model.PlacePredictionsPage
import app.timecard9.ObroNix
import app.model.WorkSite
import app.model.WorkSiteProject
import app.viewmodel2.UiState
import com.elvotec.crew.features.clock.presentation.ClockConfirmation
import rulegroups.ProjectTimeRules
import com.google.maps.android.SphericalUtil as GeoDistance
import java.util.Date

data class ClockInObroNixSelectorState(

    val mode: ClockConfirmation,

    val worksiteProjects: StatefulModel<LoadWorksiteProjectsUseCase.Result> = EmptyItemModel,
    val selectedWorkSiteInfo: StatefulModel<WorkSiteInfo?> = EmptyItemModel,

    val detectedWorkSite : WorkSite? = null,
    val projectTimeRules: ProjectTimeRules? = null,

    val worksiteProjectsFilter: String = "",

    val selectedCostCode: CostCode? = null,
    val costCodeFilter : String = "",

    val showErrors: Boolean = false,

    // only checked in the switch modes
    val startTime: Date? = null,

    val placePredictionPage : StatefulModel<PlacePredictionsPage> = EmptyItemModel,
    val selectedPlace : PlacePrediction? = null,

    val clockIn : StatefulModel<ObroNix> = EmptyItemModel,

    val locationFilter : StatefulModel<Pair<LatLongCoordinate, String>> = EmptyItemModel,

    ) : UiState {
    /**
     * Starts with only the mode; every model begins as EmptyItemModel and every filter as empty.
     */
    constructor(pickerMode : ClockConfirmation) : this(

        mode = pickerMode
    )

    /**
     * Picks the first cost code only when isProjectTimeRuleRequired holds for the current rules
     * and mode; otherwise the cost code is cleared.
     */
    fun selectWorkSiteInfo(worksiteInfo: StatefulModel<WorkSiteInfo?>) : ClockInObroNixSelectorState {
        val preselected = worksiteInfo.value.takeIf {
            this.isProjectTimeRuleRequired
        }?.costCode?.firstOrNull()
        return this.copy(
            selectedWorkSiteInfo = worksiteInfo,
            selectedCostCode = preselected,
            costCodeFilter = "",
            worksiteProjectsFilter = "",
            showErrors = false,
        )
    }

    /**
     * An empty filter returns all cost codes; otherwise a code matches when its code or name
     * contains the text, ignoring case.
     */
    val filteredCostCodes: List<CostCode> get() {
        val info = selectedWorkSiteInfo.value
        val items = info?.costCode ?: listOf()

        val s = costCodeFilter
        if (s.isEmpty()) return items
        return items.filter {
            it.code.contains(s, ignoreCase = true) ||
                    it.name.contains(s, ignoreCase = true)
        }
    }

    val needsCostCodeSelection : Boolean get() =  !mode.isAllowOptionalCode && this.hasAvailableWorkSites && selectedCostCode == null

    val isWorkSiteMissing : Boolean
        get() = this.selectedWorkSite == null

    val hasNoSelectedWorkSite : Boolean
        get() =  this.selectedWorkSite == null

    val isStartTimeMissing : Boolean
        get() = when(mode){
            is ClockConfirmation.ClockInConfirmation -> false
            is ClockConfirmation.SwitchCostCodeConfirmation -> this.startTime == null
            is ClockConfirmation.SwitchProjectConfirmation -> this.startTime == null
        }

   /**
    * Location matching applies only when the text filter is non-empty; SphericalUtil gives metres,
    * so a site 80 m from the filter point matches even if no name contains the text.
    */
   val filteredWorksiteProjects: List<WorkSiteProject> get() {
        val res = this.worksiteProjects.value?.projects ?: listOf()
        if (worksiteProjectsFilter.isEmpty()) return res

        val near100 = locationFilter.value?.first
        return res.filter {
            // sites within 100.0 of the filter location match as well
            val distance = if(near100 == null){
                false
            }else {
                GeoDistance.computeDistanceBetween(it.workSite.place.coordinate.toLatLng(), near100.toLatLng()) <= 100.0
            }

            it.workSite.name.contains(worksiteProjectsFilter, ignoreCase = true) ||
            it.projectInfo.name.contains(worksiteProjectsFilter, ignoreCase = true) ||
            it.customer?.name?.contains(worksiteProjectsFilter, ignoreCase = true) == true ||
            it.workSite.place.name.contains(worksiteProjectsFilter, ignoreCase = true) ||
            distance
        }
    }

    /**
     * Elvis binds tighter than ||, so missing rules count as required; rules returning false with
     * a mode that allows optional codes gives false.
     */
    val isProjectTimeRuleRequired : Boolean get() {
        return this.projectTimeRules?.isCostCodeAssignmentRequired ?: true ||
                !mode.isAllowOptionalCode
    }

    val hasProjectTimeRules: Boolean get() = projectTimeRules?.isProjectCreationAllowed ?: false
    val selectedWorkSite: WorkSiteProject? get()  =  selectedWorkSiteInfo.value?.workSite

    val activeWorkSite : WorkSite? get() = selectedWorkSite?.workSite ?: detectedWorkSite

    /**
     * Needs a loaded SuccessResult with at least one cost code, not merely a pending or empty
     * model.
     */
    val hasAvailableWorkSites : Boolean get() {
        val info =  selectedWorkSiteInfo
        return info is SuccessResult<WorkSiteInfo?> &&
                info.value?.costCode?.isNotEmpty() == true &&
                (isProjectTimeRuleRequired || mode.isAllowOptionalCode)
    }

    /**
     * Counts the filtered list, so typing a filter can turn this false while a code stays
     * selected.
     */
    val hasMultipleCostCodes : Boolean get() {
        return selectedCostCode != null && filteredCostCodes.size > 1
    }

    val isWorkSiteChosenAndNotBlocked : Boolean  get() = !this.isWorkSiteMissing && mode !is ClockConfirmation.SwitchCostCodeConfirmation

    /**
     * Returns true for both switch modes and false for clock-in.
     */
    val isClockInOrOutMode : Boolean get() {

        return when(mode){
            is ClockConfirmation.ClockInConfirmation -> false
            is ClockConfirmation.SwitchCostCodeConfirmation -> true
            is ClockConfirmation.SwitchProjectConfirmation -> true
        }
    }
}
