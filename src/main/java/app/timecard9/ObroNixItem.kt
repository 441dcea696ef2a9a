package app.timecard9

/**
 * A project-time suggestion result: none, the suggestions per work site, or one work site's suggestion.
 */
sealed interface ObroNixItem<out T> {
    object Empty : ObroNixItem<Nothing>

    class ResultCallback<out T>(val value: T) : ObroNixItem<T>
}
