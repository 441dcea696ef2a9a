/*
 * Builder contract whose title call returns the builder, so calls can be chained.
 */
package onboarding3;

public interface OnboardExploreItemModelBuilder {
    OnboardExploreItemModelBuilder title(CharSequence charSequence);
}
