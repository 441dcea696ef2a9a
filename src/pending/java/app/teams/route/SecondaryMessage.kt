/*
 * Wraps a message string and returns it unchanged as its Labeled label.
 */
package app.teams.route

class SecondaryMessage(private val message: String) : Labeled {
    override val label: String
        get() = message
}
