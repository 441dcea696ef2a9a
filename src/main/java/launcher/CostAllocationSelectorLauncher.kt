package launcher

import androidx.fragment.app.FragmentManager

/**
 * Opens the cost-allocation selector (ClockInObroNixSelectorBottomSheet, whose companion implements it) for an
 * organization; the sheet answers with the whole allocation (Full) or its work site, project and cost code (Summary).
 * firstId and secondId are the sheet's title and confirm-button string resources.
 */
interface CostAllocationSelectorLauncher {
    fun launch(fragmentManager: FragmentManager, id: Int, resultType: ResultType, firstId: Int, secondId: Int)

    enum class ResultType { Full, Summary }
}
