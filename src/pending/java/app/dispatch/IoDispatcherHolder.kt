package app.dispatch

import Kj.I_2

/**
 * Carries the given I_2 so it can be supplied through DispatcherProvider.
 */
internal class IoDispatcherHolder(val ioDispatcher: I_2) : DispatcherProvider
