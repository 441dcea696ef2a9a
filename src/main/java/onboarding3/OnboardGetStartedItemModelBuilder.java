/*
 * Chainable setters for a get-started action row: a one-argument click callback, a no-argument
 * long-click callback, the onboarding action, and an id built from several numbers.
 */
package onboarding3;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import onboarding.OnboardingAction;

public interface OnboardGetStartedItemModelBuilder {
    OnboardGetStartedItemModelBuilder clickListener(Function1 function1);

    OnboardGetStartedItemModelBuilder intentAction(OnboardingAction onboardingAction);

    OnboardGetStartedItemModelBuilder longClickListener(Function0 function0);

    OnboardGetStartedItemModelBuilder setIds(Number... numberArr);
}
