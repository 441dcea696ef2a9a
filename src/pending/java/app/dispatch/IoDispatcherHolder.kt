package app.dispatch

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Carries the given CoroutineDispatcher so it can be supplied through DispatcherProvider.
 */
internal class IoDispatcherHolder(val ioDispatcher: CoroutineDispatcher) : DispatcherProvider
