/*
 * Single shared navigation target that opens RoleSelectionFragment without a role argument.
 */
package invite

import app.auth.model.FragmentDestination
import com.elvotec.crew.features.invite.presentation.role.RoleSelectionFragment

object RoleSelectionScreen : FragmentDestination(RoleSelectionFragment::class)
