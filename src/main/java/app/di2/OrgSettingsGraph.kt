package app.di2

import app.domain.PayPeriodUpdater
import app.domain.PayPeriodUseCase
import app.domain.RemoteFetcher
import app.domain.TimeZoneFetcher
import app.garmelin.PayPeriodsNavigator
import app.garmelin.PayPeriodsState
import app.garmelin.PayPeriodsViewModel
import app.garmelin.SyncCallback
import app.geofence.TimecardRemoteRepository
import app.viewmodel.ComponentFactory
import com.elvotec.crew.organization.presentation.garmelin.form.AddPayPeriodViewModel
import com.elvotec.crew.organization.presentation.garmelin.form.PayPeriodFormState

/**
 * The organization's settings screens that the settings rows open: pay periods, cost codes and
 * the time-clock rule groups. The company information and customers live in [OrgGraph].
 */
class OrgSettingsGraph(component: AppComponent) : AreaGraph(component) {

    /** The pay periods list's navigator. */
    var payPeriodNavigator: SyncCallback by Bound { PayPeriodsNavigator(component.start.navigationController) }

    override val viewModelFactories: Map<Class<*>, ComponentFactory>
        get() = mapOf(
            factory(PayPeriodsViewModel::class.java) { s: PayPeriodsState ->
                PayPeriodsViewModel(s, component.auth.employeeCache, RemoteFetcher(component.org.orgRepository as TimecardRemoteRepository), payPeriodNavigator)
            },
            factory(AddPayPeriodViewModel::class.java) { s: PayPeriodFormState ->
                val repo = component.org.orgRepository
                AddPayPeriodViewModel(s, TimeZoneFetcher(repo), PayPeriodUpdater(repo, component.auth.profileCache, component.auth.employeeCache), PayPeriodUseCase(repo), payPeriodNavigator)
            },
        )
}
