package app.factory

/**
 * A fragment that the app component builds itself ([MapFragmentFactory] looks it up by class).
 */
interface InjectableFragment
typealias TraceProvider = InjectableFragment
