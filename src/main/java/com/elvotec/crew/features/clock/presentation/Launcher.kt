package com.elvotec.crew.features.clock.presentation

import androidx.fragment.app.FragmentManager

/**
 * Opens the cost-allocation selector (ClockInObroNixSelectorBottomSheet, whose companion implements it) for an
 * organization; the sheet answers with the whole allocation (Full) or its work site, project and cost code (Summary).
 */
interface Launcher {
    fun show(fragmentManager: FragmentManager, orgId: Int, resultType: ResultType, titleRes: Int, ctaLabelRes: Int)

    enum class ResultType { Full, Summary }
}
