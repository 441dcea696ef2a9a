/*
 * Epoxy model for a selectable intent row bound through BindingHolder. It holds a feature, a
 * selection flag and a one-argument selection callback, all from OnboardIntentItemModel. Each
 * setter calls onMutation before it writes, and the bind hooks check that the model was not
 * changed after being added or during bind. equals and hashCode include the feature and the
 * selection by value but include the callback only by whether it is set. So toggling selection
 * makes the row differ, while swapping one callback for another does not.
 */
package onboarding3;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import onboarding.OnboardingFeature;
import viewbinding.BindingHolder;

public class OnboardIntentItemModel2 extends OnboardIntentItemModel implements GeneratedModel<BindingHolder>, OnboardIntentItemModelBuilder {
    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, BindingHolder bindingHolder, int i) {
        validateAfterAdd(epoxyViewHolder, bindingHolder, i);
    }

    @Override
    public void handlePostBind(BindingHolder bindingHolder, int i) {
        validateDuringBind(bindingHolder, i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The registration comes first so that the debug validation has a baseline to compare
        // against.
        addWithDebugValidation(controller);
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
        visibilityChanged(f, f2, i, i2, bindingHolder);
    }

    @Override
    public void onVisibilityStateChanged(int i, BindingHolder bindingHolder) {
        visibilityStateChanged(i, bindingHolder);
    }


    @Override // onboarding3.OnboardIntentItemModelBuilder
    public OnboardIntentItemModel2 clickListener(Function1 function1) {
        onMutation();
        // clickListener stores its callback in onSelected.
        this.onSelected = function1;
        return this;
    }

    @Override // onboarding3.OnboardIntentItemModelBuilder
    public OnboardIntentItemModel2 intentItem(OnboardingFeature onboardingFeature) {
        onMutation();
        this.intentItem = onboardingFeature;
        return this;
    }

    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    /**
     * Selection is written through super.setSelected after onMutation, so equals and hashCode read it back
     * through isSelected.
     */
    @Override // onboarding3.OnboardIntentItemModelBuilder
    public OnboardIntentItemModel2 selected(boolean z) {
        onMutation();
        super.setSelected(z);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof OnboardIntentItemModel2)) {
            return false;
        }
        OnboardIntentItemModel2 onboardIntentItemModel2 = (OnboardIntentItemModel2) obj;
        OnboardingFeature onboardingFeature = this.intentItem;
        // The feature check handles nulls on both sides, while the selection flags must match
        // exactly.
        if ((super.equals(obj)) && (onboardingFeature == null ? onboardIntentItemModel2.intentItem == null : onboardingFeature.equals(onboardIntentItemModel2.intentItem)) && isSelected() == onboardIntentItemModel2.isSelected()) {
            // Only whether a callback is present is compared, so two different non-null listeners
            // still match.
            if (((onboardIntentItemModel2.onSelected == null) ? (byte) 1 : 0) == ((this.onSelected == null) ? (byte) 1 : 0)) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 28629151 == 31^5
        int hashCode = super.hashCode() * 28629151;
        OnboardingFeature onboardingFeature = this.intentItem;
        // Example: with super hash h, feature hash f, the row selected and the callback set, the
        // result is ((h*31^5 + f)*31 + 1)*31 + 1. An unselected row with no callback gives (h*31^5
        // + f)*31*31.
        return (((hashCode + (onboardingFeature != null ? onboardingFeature.hashCode() : 0)) * 31) + (isSelected() ? 1 : 0)) * 31 + (this.onSelected != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "OnboardIntentItemModel_{intentItem=" + this.intentItem + ", isSelected=" + isSelected() + "}" + super.toString();
    }

    @Override // onboarding3.OnboardIntentItemModelBuilder
    public OnboardIntentItemModel2 setIds(Number... numberArr) {
        // The superclass combines the numbers into a single id.
        super.id(numberArr);
        return this;
    }

    public void validateDuringBind(BindingHolder bindingHolder, int i) {
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void validateAfterAdd(EpoxyViewHolder epoxyViewHolder, BindingHolder bindingHolder, int i) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    public void visibilityChanged(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, bindingHolder);
    }

    public void visibilityStateChanged(int i, BindingHolder bindingHolder) {
        super.onVisibilityStateChanged(i, bindingHolder);
    }

    @Override // onboarding3.OnboardIntentItemModel
    public void unbind(BindingHolder bindingHolder) {
        // Delegates straight to OnboardIntentItemModel's unbind.
        super.unbind(bindingHolder);
    }

    @Override
    public OnboardIntentItemModel2 id(long j) {
        super.id(j);
        return this;
    }
}
