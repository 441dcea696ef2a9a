/*
 * Wraps a tile scheme string in a closed set of two constants, since the constructor is private,
 * and compares and hashes them by that string.
 */
package com.mapbox.maps.extension.style.sources.generated

/**
 * Scheme defined as an enum in Style Specification.
 */
class Scheme private constructor(val value: String) {

  override fun equals(other: Any?): Boolean = other is Scheme && value == other.value

  override fun hashCode(): Int = value.hashCode()

  override fun toString(): String = "Scheme(value=$value)"

  companion object {
    /**
     * xyz
     */
    @JvmField
    public val XYZ: Scheme = Scheme("xyz")

    /**
     * tms
     */
    @JvmField
    public val TMS: Scheme = Scheme("tms")

    /**
     * Enum value wrapper parsing.
     */
    @JvmStatic
    public fun valueOf(value: String): Scheme {
      // Matches the uppercase names, not the lowercase values: "XYZ" gives XYZ with value "xyz",
      // while "xyz" or any other text throws RuntimeException.
      return when (value) {
        "XYZ" -> XYZ
        "TMS" -> TMS
        else -> throw RuntimeException(
            "Scheme.valueOf does not support [$value]")
      }
    }
  }
}
