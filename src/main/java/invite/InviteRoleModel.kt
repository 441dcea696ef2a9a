/*
 * List item model that shows one role's title and description and forwards taps on its invite and
 * tooltip buttons to the callbacks it holds.
 */
package invite

import app.common.clicks
import com.elvotec.crew.R
import com.elvotec.crew.databinding.InviteItemRoleBinding
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class InviteRoleModel :
    BindingModel<InviteItemRoleBinding>(InviteItemRoleBinding::bind, R.layout.invite_item_role) {

    /**
     * content and both callbacks must be assigned before bind runs, or lateinit access throws.
     */
    lateinit var content: RoleContent
    lateinit var onInviteClicked: (role: RoleContent) -> Unit
    lateinit var onToolTipClicked: () -> Unit

    override fun bind(holder: BindingHolder) {
        with(holder.binding as InviteItemRoleBinding) {
            roleTitle.setText(content.nameId)
            roleDescription.setText(content.descriptionId)
        }
        // Both click subscriptions are added to holder.subscriptions. The invite tap passes the
        // current content, and the tooltip tap passes nothing.
        with(holder.subscriptions) {
            plusAssign(
                (holder.binding as InviteItemRoleBinding).inviteButton.clicks().subscribe {
                    onInviteClicked(content)
                }
            )
            plusAssign(
                (holder.binding as InviteItemRoleBinding).tooltipButton.clicks().subscribe {
                    onToolTipClicked()
                }
            )
        }
    }
}
