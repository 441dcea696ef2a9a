package app.projects.ui

import android.content.Context
import app.auth.model.ValueFieldModel
import com.elvotec.crew.R

/** The geofence form's address row: the address shown, tapped to search another place. */
abstract class BaseGeofenceAddressItemModel : ValueFieldModel(R.string.geofence_address, R.drawable.ic_baseline_location_on_24, false) {
    var addressText: String? = null

    override fun createValueText(context: Context): CharSequence? = addressText
}
