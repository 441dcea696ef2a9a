/*
 * Turns navigation events posted from anywhere into operations on the attached NavFragment. Events
 * go into a serialized BehaviorSubject, and attach subscribes on behalf of one NavFragment at a
 * time. Each event waits until the current screen is at least STARTED, then goes to the matching
 * NavFragment call. lastEvent and the replay check keep a re-attached fragment from running the
 * latest event twice. On the fragment's destroy the subscription and reference are dropped, so
 * events posted later are only kept as the subject's latest value.
 */
package app.navigation.di

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.core.device.openUrl
import app.nav.NavEvent
import app.nav.NavigateTo
import app.nav.NavigateToDestination
import app.nav.NoneNavOption
import app.nav.OpenUrl
import app.nav.SelectTab
import app.nav.SetEventStack
import app.nav.ShowData
import com.elvotec.crew.app.presentation.main.MainFragment
import com.elvotec.crew.app.presentation.navigation.NavFragment
import com.elvotec.crew.features.auth.presentation.login.LoginFragment
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.forms.SearchPlacesRoute
import app.forms.SearchRequest
import app.ui.text.Navigator

class NavigationController(
    private val fragmentFactory: FragmentFactory,
) : NavView, Navigator {

    /**
     * Serialized so onNext may be called from several threads; the behavior subject replays the
     * latest event to each new subscriber.
     */
    private val navSubject = BehaviorSubject.create<NavEvent>().toSerialized()
    private var navFragment: NavFragment? = null
    private var lastEvent: NavEvent? = null

    /**
     * Starts disposed, so disposing before the first attach does nothing.
     */
    private var disposable = Disposable.disposed()

    private val lifecycleObserver = object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            disposable.dispose()
            navFragment = null
        }
    }

    override fun navigateTo(event: NavEvent) {
        navSubject.onNext(event)
    }

    private fun currentFragment(): Fragment {
        // Falls back to the NavFragment itself when it has no current child; throws when none is
        // attached.
        return requireNavFragment().getCurrentFragment() ?: requireNavFragment()
    }

    private fun setBackStack(event: SetEventStack) {
        // the last entry is always kept, earlier ones only if they are stackable
        val events = event.eventStack.filterIsInstance<NavigateTo>()
            .filterIndexed { index, destination ->
                if (index < event.eventStack.lastIndex) destination.destination.addToBackStack else true
            }
        // Example: for NavigateTo events A, B and C where only A is addToBackStack, A and C are
        // pushed; an empty result leaves the existing stack untouched.
        if (events.isEmpty()) return
        requireNavFragment().buildNewStack { fragment ->
            events.forEach { pushScreen(fragment, it) }
        }
    }

    private fun pushScreen(fragment: NavFragment, event: NavigateTo) {
        fragment.pushFragment(
            fragment = event.destination.getFragment(),
            silent = event.destination.addToBackStack,
            pending = event.arguments
        )
    }

    private fun pushFragment(fragment: NavFragment, event: NavigateToDestination) {
        // The fragment is built by the factory from the destination's class loader and qualified
        // name, and both must be non-null.
        fragment.pushFragment(
            fragment = fragmentFactory
                .instantiate(event.destination.fragmentClass.java.classLoader!!, event.destination.fragmentClass.qualifiedName!!)
                .apply {
                    // Only the "mavericks:arg" extra is forwarded, as the second value of the
                    // pair, under the same key.
                    event.destination.getExtra("mavericks:arg")?.let { arguments = bundleOf("mavericks:arg" to it.second) }
                },
            silent = event.destination.isKeepAlive,
            pending = event.arguments
        )
    }

    private fun requireNavFragment() = requireNotNull(navFragment)

    fun attach(fragment: NavFragment) {
        // The old fragment is unhooked first so that only one subscription delivers events.
        navFragment?.let {
            it.lifecycle.removeObserver(lifecycleObserver)
            disposable.dispose()
        }
        navFragment = fragment

        // The new subscription receives the most recent event again, because the subject is a
        // BehaviorSubject; it is skipped when an earlier subscription already received it.
        var replayed = lastEvent
        // Trace: event E reaches the old fragment, so lastEvent is E. On re-attach the subject
        // replays E, which is the same object and is dropped, and every later event passes. The
        // check uses identity, so an equal but distinct event still goes through.
        disposable = navSubject.hide()
            .filter { event -> (event !== replayed).also { replayed = null } }
            .subscribe { lastEvent = it; dispatchWhenStarted(it) }
        fragment.lifecycle.addObserver(lifecycleObserver)
    }

    private fun dispatchWhenStarted(event: NavEvent) {
        val currentFragment = currentFragment()
        // Otherwise the event is held until the current screen's next onStart, and the observer
        // removes itself so it runs once.
        if (currentFragment.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            dispatchEvent(event)
        } else {
            currentFragment.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    owner.lifecycle.removeObserver(this)
                    dispatchEvent(event)
                }
            })
        }
    }

    private fun dispatchEvent(event: NavEvent) {
        // NoneNavOption pops the back stack and ShowData hands its payload to the NavFragment as a
        // result.
        when (event) {
            is SelectTab -> requireNavFragment().selectTab(event.tab)
            is NavigateTo -> pushScreen(requireNavFragment(), event)
            is SetEventStack -> setBackStack(event)
            is NavigateToDestination -> pushFragment(requireNavFragment(), event)
            is OpenUrl -> requireNavFragment().requireActivity().openUrl(event.url)
            is NoneNavOption -> requireNavFragment().popBackStack()
            is ShowData -> requireNavFragment().deliverResult(event.data)
        }
    }

    /**
     * Only login and main screens count as roots.
     */
    fun isRootFragment(fragment: Fragment): Boolean {
        return fragment is LoginFragment || fragment is MainFragment
    }

    /**
     * These Navigator calls go through navigateTo, so they are queued and deferred like any other
     * event.
     */
    override fun showNone() = navigateTo(NoneNavOption.INSTANCE)

    override fun showData(data: Any) = navigateTo(ShowData(data))

    override fun navigate(request: SearchRequest) = navigateTo(NavigateTo(SearchPlacesRoute(request), request))
}
