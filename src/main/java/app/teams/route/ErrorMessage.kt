/*
 * Wraps error text as a Labeled whose label is the text unchanged.
 */
package app.teams.route

class ErrorMessage(
    private val message: String
): Labeled {
    override fun getLabel(): String = message
}
