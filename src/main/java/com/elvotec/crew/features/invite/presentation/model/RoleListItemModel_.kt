package com.elvotec.crew.features.invite.presentation.model

import invite.InviteRoleModel
import invite.RoleContent

/**
 * The role row's model with chainable setters, as the role picker builds it.
 */
class RoleListItemModel_ : InviteRoleModel() {
    override fun id(vararg ids: Number?): RoleListItemModel_ = apply { super.id(*ids) }

    fun role(role: RoleContent): RoleListItemModel_ = apply { onMutation(); content = role }

    fun onInvite(listener: (RoleContent) -> Unit): RoleListItemModel_ = apply { onMutation(); onInviteClicked = listener }

    fun onShowToolTip(listener: () -> Unit): RoleListItemModel_ = apply { onMutation(); onToolTipClicked = listener }

}
