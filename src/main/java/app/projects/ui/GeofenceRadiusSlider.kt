/*
 * A geofence radius slider with fixed float bounds and a CurveEasing. Each value is rounded and
 * placed in the meters string.
 */
package app.projects.ui

import android.content.Context
import app.auth.model.SliderFieldModel
import app.geo.NumberRounder
import com.elvotec.crew.R

abstract class GeofenceRadiusSlider : SliderFieldModel(
    7.62f,
    1828.8f,
    7.62f,
    CurveEasing(),
) {

  override fun formatValue(context: Context, value: Float): String =
      context.getString(R.string.radius_value_meters, NumberRounder.round(value))
}
