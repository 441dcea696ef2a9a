/*
 * Exposes a stored message string as the label that Labeled requires.
 */
package app.teams.route

class PrimaryMessage(private val message: String) : Labeled {
    override val label: String
        get() = message
}
