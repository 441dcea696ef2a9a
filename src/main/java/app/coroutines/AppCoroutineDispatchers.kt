/*
 * Groups the io, compute and main coroutine dispatchers into one value.
 */
package app.coroutines

import kotlinx.coroutines.CoroutineDispatcher as Context2

data class AppCoroutineDispatchers(
    val io: Context2,
    val compute: Context2,
    val main: Context2,
)
