/*
 * Pairs a label with its color, both kept as plain strings.
 */
package app.task

class LabelColor(val label: String, val color: String)
