/*
 * Binds the rule-groups header row through a generated view binding. Both holder overrides cast
 * the holder to BindingHolder and delegate to bind. bind calls dispose on the holder first, then
 * fills the views from the model's fields and subscribes click handlers for whichever callbacks
 * are set. title is lateinit, so it must be assigned before any bind.
 */
package rulegroups2

import android.view.View
import androidx.core.view.isVisible
import app.common.clicks
import app.common.setTextOrHide
import app.ui.binding.RuleGroupsHeaderBinding
import com.airbnb.epoxy.s_2
import viewbinding.BindingHolder
import viewbinding.BindingModel

abstract class RuleGroupsHeaderModel : BindingModel<RuleGroupsHeaderBinding>(
    HeaderBindingFunction,
    R.layout.rule_groups_header
) {
    lateinit var title: String

    open var subtitle: String = ""

    open var subtitleIcon: Int? = null

    open var editable: Boolean = false

    open var onRowClick: (() -> Unit)? = null

    open var onInfoClick: (() -> Unit)? = null

    override fun o5(holder: s_2) {
        bind(holder as BindingHolder)
    }

    override fun L4(holder: Any) {
        bind(holder as BindingHolder)
    }

    open fun bind(holder: BindingHolder) {
        holder.dispose()

        val binding = holder.binding as RuleGroupsHeaderBinding

        binding.titleTextView.setText(title)
        binding.subtitleTextView.setTextOrHide(subtitle)
        // The row accepts clicks, and the info button shows, only when the matching callback is
        // set; the edit button follows editable.
        binding.root.isClickable = onRowClick != null
        binding.infoButton.isVisible = onInfoClick != null
        binding.editButton.isVisible = editable
        binding.subtitleIcon.isVisible = subtitleIcon != null

        // The image is set only for a non-null icon, and in that case the icon view is hidden
        // instead.
        subtitleIcon?.let { binding.subtitleIcon.setImageResource(it) }

        onRowClick?.let { onClick ->
            binding.root.clicks().subscribe { onClick() }
                .also { holder.subscriptions.removeSubscription(it) }
        }

        onInfoClick?.let { onClick ->
            binding.infoButton.clicks().subscribe { onClick() }
                .also { holder.subscriptions.removeSubscription(it) }
        }
    }

    /**
     * Passed to the base class to turn an already inflated view into its binding.
     */
    private object HeaderBindingFunction : (View) -> RuleGroupsHeaderBinding {
        override fun invoke(view: View) = RuleGroupsHeaderBinding.bind(view)
    }
}
