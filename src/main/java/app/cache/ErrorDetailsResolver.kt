package app.cache

import app.cache2.ErrorDetails

/**
 * Turns an error into the title and message shown to the user.
 */
interface ErrorDetailsResolver {
    fun resolve(error: Throwable): ErrorDetails
}
