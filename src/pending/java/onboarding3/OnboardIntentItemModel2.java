package onboarding3;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import onboarding.OnboardingFeature;
import viewbinding.BindingHolder;

/**
 * Epoxy model over OnboardIntentItemModel adding intentItem, selection and an onSelected listener;
 * the setters return this.
 */
public class OnboardIntentItemModel2 extends OnboardIntentItemModel implements GeneratedModel<BindingHolder>, OnboardIntentItemModelBuilder {
    @Override // com.airbnb.epoxy.GeneratedModel
    public void A4(EpoxyViewHolder epoxyViewHolder, BindingHolder bindingHolder, int i) {
        validateAfterAdd(epoxyViewHolder, bindingHolder, i);
    }

    @Override
    public void K0(BindingHolder bindingHolder, int i) {
        validateDuringBind(bindingHolder, i);
    }

    @Override
    public void J4(EpoxyController controller) {
        super.J4(controller);
        K4(controller);
    }

    @Override
    public void h5(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
        visibilityChanged(f, f2, i, i2, bindingHolder);
    }

    @Override
    public void i5(int i, BindingHolder bindingHolder) {
        visibilityStateChanged(i, bindingHolder);
    }

    /**
     * Detach goes through z5, which here only forwards to the superclass.
     */
    @Override
    public void m5(BindingHolder bindingHolder) {
        z5(bindingHolder);
    }

    @Override // onboarding3.OnboardIntentItemModelBuilder
    public OnboardIntentItemModel2 clickListener(Function1 function1) {
        // e5 runs before each field write and should stay first in new setters.
        e5();
        this.onSelected = function1;
        return this;
    }

    @Override // onboarding3.OnboardIntentItemModelBuilder
    public OnboardIntentItemModel2 intentItem(OnboardingFeature onboardingFeature) {
        e5();
        this.intentItem = onboardingFeature;
        return this;
    }

    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    /**
     * Selection is written through super.setSelected after e5, so equals and hashCode read it back
     * through isSelected.
     */
    @Override // onboarding3.OnboardIntentItemModelBuilder
    public OnboardIntentItemModel2 selected(boolean z) {
        e5();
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
        // intentItem is compared null-safely and selection exactly. onSelected is compared only as
        // set or unset, so differing lambdas still count as equal.
        if ((super.equals(obj)) && (onboardingFeature == null ? onboardIntentItemModel2.intentItem == null : onboardingFeature.equals(onboardIntentItemModel2.intentItem)) && isSelected() == onboardIntentItemModel2.isSelected()) {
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
        // Example: a null intentItem, selected, with the listener set, gives H*961 + 32, where H
        // is the scaled superclass hash. Deselecting gives H*961 + 1.
        return (((hashCode + (onboardingFeature != null ? onboardingFeature.hashCode() : 0)) * 31) + (isSelected() ? 1 : 0)) * 31 + (this.onSelected != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // Prints intentItem and selection only; the listener is left out.
        return "OnboardIntentItemModel_{intentItem=" + this.intentItem + ", isSelected=" + isSelected() + "}" + super.toString();
    }

    @Override // onboarding3.OnboardIntentItemModelBuilder
    public OnboardIntentItemModel2 setIds(Number... numberArr) {
        super.Z4(numberArr);
        return this;
    }

    /**
     * The position i is passed along with a message naming when the change was seen.
     */
    public void validateDuringBind(BindingHolder bindingHolder, int i) {
        super.n5("The model was changed during the bind call.", i);
    }

    public void validateAfterAdd(EpoxyViewHolder epoxyViewHolder, BindingHolder bindingHolder, int i) {
        super.n5("The model was changed between being added to the controller and being bound.", i);
    }

    public void visibilityChanged(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
        super.v5(f, f2, i, i2, bindingHolder);
    }

    public void visibilityStateChanged(int i, BindingHolder bindingHolder) {
        super.w5(i, bindingHolder);
    }

    @Override // onboarding3.OnboardIntentItemModel
    public void z5(BindingHolder bindingHolder) {
        super.z5(bindingHolder);
    }

    @Override
    public OnboardIntentItemModel2 W4(long j) {
        super.W4(j);
        return this;
    }
}
