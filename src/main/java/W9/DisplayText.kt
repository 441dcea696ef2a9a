package W9

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import app.cache2.Duration2
import app.common.formatDuration
import app.geo.Meters
import com.elvotec.crew.R

/** A duration as hours and minutes, in the screen's language. */
@Composable
fun Duration2.displayText(): String = toDisplayText(LocalContext.current)

fun Duration2.toDisplayText(context: Context): String = formatDuration(context)

/** A distance in meters shown in miles. */
fun formatDistance(meters: Double, context: Context): String = context.getString(R.string.distance_in_miles, Meters(meters).toMiles().value)
