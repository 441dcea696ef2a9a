/*
 * Epoxy list model for one cost code row that holds a CostCode, a selected flag and a selection
 * callback. Each setter shown except setTimeCardBreaks calls onMutation before writing. addTo
 * records the model's state so that handlePreBind and handlePostBind can reject a change made
 * after the model was added or during binding. equals and hashCode cover the parent's state plus
 * costCode, the selected flag and whether a callback exists.
 */
package allocations;

import viewbinding.BindingHolder;

import app.model.CostCode;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

public class CostCodeItemModel extends SingleChoiceCostCodeModel implements GeneratedModel<BindingHolder>, ObroNixItemModelBuilderV2 {
    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    @Override
    public CostCodeItemModel setTimeCardBreak(CostCode costCode) {
        // onMutation runs before costCode is overwritten, so a change to a model that is already
        // added is caught before any state moves.
        onMutation();
        this.costCode = costCode;
        return this;
    }

    @Override
    public void handlePostBind(BindingHolder bindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BindingHolder bindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public CostCodeItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This runs after super.addTo. The state it records is what handlePreBind and
        // handlePostBind compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public CostCodeItemModel setTimeCardBreaks(Number... ids) {
        // The parent's id(Number...) folds the numbers into the model id. It sets the id, not
        // costCode.
        super.id(ids);
        return this;
    }

    @Override
    public CostCodeItemModel setSelected(boolean selected) {
        onMutation();
        // Selection lives in the parent through updateSelected and is read back through
        // isSelected, which equals, hashCode and toString use.
        super.updateSelected(selected);
        return this;
    }

    /**
     * This is an alias of setOnClick. Both write the same onSelected field, so the last call wins.
     */
    public CostCodeItemModel onSelected(Function1 onSelected) {
        return setOnClick(onSelected);
    }

    @Override
    public CostCodeItemModel setOnClick(Function1 onClick) {
        onMutation();
        this.onSelected = onClick;
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder bindingHolder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, bindingHolder);
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, BindingHolder bindingHolder) {
        super.onVisibilityStateChanged(visibilityState, bindingHolder);
    }

    @Override
    public void unbind(BindingHolder bindingHolder) {
        super.unbind(bindingHolder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CostCodeItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        CostCodeItemModel that = (CostCodeItemModel) obj;
        CostCode costCode = this.costCode;
        if (costCode == null ? that.costCode == null : costCode.equals(that.costCode)) {
            // Callbacks count only by presence, so two models with different non-null lambdas
            // compare equal.
            return isSelected() == that.isSelected() && (this.onSelected == null) == (that.onSelected == null);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power. For example, with parent hash 0, a null costCode,
        // selected true and a callback set, the result is (0*31+1)*31+1 = 32. Larger values wrap
        // on int overflow.
        int result = super.hashCode() * 28629151;
        CostCode costCode = this.costCode;
        return ((result + (costCode != null ? costCode.hashCode() : 0)) * 31 + (isSelected() ? 1 : 0)) * 31 + (this.onSelected != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // onSelected is left out, and the parent's text is appended after the closing brace.
        return "CostCodeItemModel_{costCode=" + this.costCode + ", isSelected=" + isSelected() + "}" + super.toString();
    }
}
