package app.obronix

import com.elvotec.crew.features.clock.presentation.Launcher

/** Opens the cost allocation (job, work site, cost code) selector for an organization. */
interface ObroNixLauncher {
    fun show(orgId: Int, resultType: Launcher.ResultType, requestCode: Int, titleRes: Int)
}
