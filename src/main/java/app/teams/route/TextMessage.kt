/*
 * Wraps plain text as a Labeled returning the text unchanged.
 */
package app.teams.route

class TextMessage(
    private val message: String
): Labeled {
    override fun getLabel(): String = message
}
