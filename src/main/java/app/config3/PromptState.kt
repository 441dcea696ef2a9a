/*
 * A closed set of prompt outcomes: hidden, none, an upgrade notice that may be forced, or a
 * paywall with subscription state; both data variants carry a trackingName.
 */
package app.config3

import app.access.SubscriptionState

sealed class PromptState {

  object Hidden: PromptState()

  object NoPrompt: PromptState()

  data class AppUpgrade(
      val title: String,
      val message: String,
      val isForced: Boolean,
      val trackingName: String
  ) : PromptState()

  data class ShowPaywall(
      val canUserReactivate: Boolean,
      val subscriptionStatus: SubscriptionState,
      val trackingName: String
  ): PromptState()

}
