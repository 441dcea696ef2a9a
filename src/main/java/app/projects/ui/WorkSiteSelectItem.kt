/*
 * A geofence option row with a location icon, titled by the work site's name; a tap forwards that
 * work site to onClicked.
 */
package app.projects.ui

import com.elvotec.crew.R
import app.model.WorkSite

abstract class WorkSiteSelectItem : GeofenceOptionItemModel(R.drawable.ic_baseline_location_on_24) {

    lateinit var workSite: WorkSite

    lateinit var onClicked: (WorkSite) -> Unit

    override val titleAndDetail get() = workSite.name

    override fun onItemClicked() {
        onClicked(workSite)
    }

}
