/*
 * Pairs a color name with its RGB string as a plain value type.
 */
package recurrence

data class LabelColor(
	val name: String,
	val rgbColor: String,
)
