package app.garmelin

import app.access.Organization
import app.forms.Outcome
import app.model.PayPeriod
import app.navigation.di.NavView
import app.navigation.di.NavigatorBase

/**
 * The pay periods list's navigator on the app's navigation: the form adds a pay period or edits the
 * one tapped, and hands its outcome back to the list.
 */
class PayPeriodsNavigator(private val navView: NavView) : NavigatorBase(), SyncCallback {

    override val navigator: NavView get() = navView

    override fun onStart(state: Organization) = navigateTo(PayPeriodFormScreen(state), Outcome.OutcomeFirst)

    override fun onSync(organization: Organization, dispatcher: PayPeriod, policy: Outcome) =
        navigateTo(PayPeriodEditScreen(organization, dispatcher), policy)
}
