/*
 * Binds one onboarding action row. The row's title, description, button label and both icons come
 * from the assigned action, and taps on the button or the info control are routed to the
 * callbacks. All three lateinit properties must be set before bind runs, or bind throws.
 */
package onboarding3

import app.common.clicks
import app.ui.binding.OnboardGetStartedItemBinding
import onboard.getActionDrawable
import onboard.getActionIcon
import onboard.getActionTexts
import onboarding.OnboardingAction
import viewbinding.BindingHolder
import viewbinding.ListItemModel

abstract class OnboardActionItemModel : ListItemModel<OnboardGetStartedItemBinding>(
  viewBinder = OnboardGetStartedItemBinding::bind,
  layoutRes = R.layout.onboard_get_started_item
) {
  lateinit var onActionPressed: (OnboardingAction) -> Unit

  lateinit var onInfoPressed: () -> Unit

  lateinit var intentAction: OnboardingAction

  override fun bind(holder: BindingHolder) {
    // Clears click subscriptions left from an earlier bind of this recycled holder, so a tap fires
    // only the current row's callbacks.
    holder.dispose()

    (holder.binding as OnboardGetStartedItemBinding).apply {
      // The resource ids come back in the order description, title, then primary action label.
      val (description, title, primaryAction) = intentAction.getActionTexts()
      descriptionText.text = holder.context.getText(description)
      titleText.text = holder.context.getText(title)
      itemAction.text = holder.context.getText(primaryAction)
      iconView.setImageResource(intentAction.getActionDrawable())
      itemAction.setIconResource(intentAction.getActionIcon())

      with(holder.subscriptions) {
        this += itemAction.clicks().subscribe { onActionPressed(intentAction) }
        this += infoButton.clicks().subscribe { onInfoPressed() }
      }
    }
  }
}
