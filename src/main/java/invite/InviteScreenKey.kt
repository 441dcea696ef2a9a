package invite

import app.auth.model.FragmentDestination

/**
 * The invite flow's screens as navigators name them: Invite is the role picker, where an invite
 * starts (a chosen role's form is pushed above it).
 */
object InviteScreenKey {
    val Invite: FragmentDestination get() = RoleSelectionScreen
}
