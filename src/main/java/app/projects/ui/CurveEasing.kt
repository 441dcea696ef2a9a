package app.projects.ui

import app.auth.model.ChannelBlender
import app.geo.NumberRounder
import kotlin.math.exp
import kotlin.math.ln

/**
 * Exponential easing curve. [blendRed] maps a value in [start, end] onto the curve,
 * rounded to two decimals; [blendGreen] maps a curve value back into [start, end].
 */
class CurveEasing : ChannelBlender {

  private val startBound = 100f
  private val endBound = 101f

  override fun blendRed(value: Float, startRed: Float, endRed: Float): Float {
    // At value == start this is about -4.615, at end 0, so blendRed returns 0.00 and 1.00.
    val curveFloat = ((value - startRed) / (endRed - startRed) * 100f - 100f) / 21.6679f

    val blendedRed = -(exp(-1 * curveFloat) - endBound)

    return NumberRounder.round(blendedRed / 100f, 2)
  }

  override fun blendGreen(value: Float, startGreen: Float, endGreen: Float): Float {
    // 0 maps to start and 1 to end; value must stay below 1.01 for ln.
    val blendedGreen = startGreen + (endGreen - startGreen) * ((startBound - 21.6679f * ln(-100f * value + endBound)) / 100f)

    return blendedGreen
  }

  private companion object
}
