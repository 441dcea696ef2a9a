/*
 * Minimal task reference, an id and a title, embedded in feed action and note payloads.
 */
package app.reports

class TaskRef(
  val id: Int,
  val title: String
)
