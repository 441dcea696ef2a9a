/*
 * Abstract base that passes one fixed integer to LayoutModel's constructor for every subclass.
 */
package onboarding3;

import viewbinding.LayoutModel;

public abstract class OnboardExploreBaseModel extends LayoutModel {
    public OnboardExploreBaseModel() {
        super(2131558741);
    }
}
