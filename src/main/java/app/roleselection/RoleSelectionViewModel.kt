/*
 * Drives the role picker: choosing a role opens the invite screen through the navigator, and a
 * non-null result coming back from that screen is forwarded through the navigator's showData.
 * Going back calls showNone. All navigation goes through store, which returns the constructor's
 * navigator.
 */
package app.roleselection

import app.viewmodel2.AbstractViewModelFactory
import app.viewmodel2.BaseViewModel
import app.viewmodel2.FragmentResultRegistry
import invite.InviteResultScreen
import invite.RoleContent

class RoleSelectionViewModel(
    initialState: RoleSelectionState,
    private val navigator: RoleSelectionNavigator
) : BaseViewModel<RoleSelectionState>(initialState) {

    override fun registerResults(registry: FragmentResultRegistry) {
        // A null result returns early from the handler, so only non-null invite results reach
        // onRoleSelected.
        registry.registerResultHandler(InviteResultScreen::class) { it: InviteResultScreen.InviteResult? ->
            onRoleSelected(it ?: return@registerResultHandler)
        }
    }

    override val store: RoleSelectionNavigator get() = navigator

    fun navigateToRole(roleContent: RoleContent) {
        store.navigateToInvite(roleContent.role, InviteResultScreen())
    }

    fun navigateBack() = store.showNone()

    private fun onRoleSelected(result: InviteResultScreen.InviteResult) {
        // pass the invite result on through the navigator
        store.showData(result)
    }

    companion object spec : AbstractViewModelFactory(RoleSelectionViewModel::class)
}
