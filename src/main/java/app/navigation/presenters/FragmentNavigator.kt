package app.navigation.presenters

import app.navigation.di.NavView
import app.navigation.di.NavigatorBase
import callbacks2.Listener
import app.timecard7.TimeCardWorkerSignOff
import jalbefen.presenter.WorkFormNavigator

/** Ends a screen that runs its own flow (the hours sign-off, the time-card sign-off and its empty state): done or its reset (up) leaves it, a result goes back to its opener. */
class FragmentNavigator(private val navBus: NavView) : NavigatorBase(), Listener, WorkFormNavigator, navigation.Navigator {

    override val navigator: NavView get() = navBus

    override fun initialize() = showNone()

    override fun onComplete() = showNone()

    override fun onResult(result: Any) = showData(result)

    override fun onSuccess(signOff: TimeCardWorkerSignOff) = showData(signOff)

    override fun onFailure() = showNone()
}
