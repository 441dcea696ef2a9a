package app.obronix

import launcher.CostAllocationSelectorLauncher as Launcher

/** Opens the cost allocation (job, work site, cost code) selector for an organization. */
interface ObroNixLauncher {
    fun show(orgId: Int, resultType: Launcher.ResultType, requestCode: Int, titleRes: Int)
}
