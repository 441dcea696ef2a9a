/*
 * Predicate object that returns true for zero or one argument.
 */
package app.mainthread

object AlwaysTrue : () -> Boolean, (Any) -> Boolean {
    override fun invoke(): Boolean {
        return true
    }

    override fun invoke(ignored: Any): Boolean {
        return true
    }
}
