/*
 * Tag with an id, a label and a color string.
 */
package app.task

class Tag(
    val id: Int,
    val label: String,
    val color: String
)
