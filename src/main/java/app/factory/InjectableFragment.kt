package app.factory

/**
 * A fragment that the app component builds itself ([MapFragmentFactory] looks it up by class).
 */
typealias InjectableFragment = androidx.fragment.app.Fragment
