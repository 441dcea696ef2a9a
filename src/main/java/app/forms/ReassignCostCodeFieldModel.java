/*
 * Epoxy model for a cost code field built on CostCodeModel, with chainable setters for the code,
 * the enabled flag, and the change and cancel callbacks. Each setter calls onMutation before it
 * writes, addTo records the model's hash, and the bind hooks compare against that hash to report
 * late changes. equals and hashCode combine the cost code, the enabled flag, hasInfoIcon and only
 * whether each callback is set. m5, h5 and i5 cast an untyped holder and forward it to unbind,
 * onLayoutChanged and onPositionChanged.
 */
package app.forms;

import app.model.CostCode;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import viewbinding.BindingHolder;

public class ReassignCostCodeFieldModel extends CostCodeModel implements GeneratedModel, ReassignCostCodeFieldListener {
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        warnChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The parent call runs before addWithDebugValidation; keep this order.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        warnBoundDuringBind((BindingHolder) obj, i);
    }

    @Override
    public ReassignCostCodeFieldModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public ReassignCostCodeFieldModel costCodeId(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public ReassignCostCodeFieldModel onChange(Function2 value) {
        onMutation();
        this.onClicked = value;
        return this;
    }

    public void onLayoutChanged(float f, float f2, int i, int i2, BindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    public void onPositionChanged(int i, BindingHolder holder) {
        super.onVisibilityStateChanged(i, holder);
    }

    @Override
    public ReassignCostCodeFieldModel costCode(CostCode v) {
        onMutation();
        super.setCostCode(v);
        return this;
    }

    @Override
    public ReassignCostCodeFieldModel enabled(boolean v) {
        onMutation();
        super.setEnabled(v);
        return this;
    }

    public ReassignCostCodeFieldModel() {
    }

    /**
     * Casts the untyped holder to BindingHolder, so any other type throws ClassCastException.
     */
    public void m5(Object obj) {
        unbind((BindingHolder) obj);
    }

    @Override
    public ReassignCostCodeFieldModel onCancel(Function0 value) {
        onMutation();
        super.setClearAction(value);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReassignCostCodeFieldModel) || !super.equals(obj)) {
            return false;
        }
        ReassignCostCodeFieldModel reassignCostCodeFieldModel = (ReassignCostCodeFieldModel) obj;
        // Null-safe cost code comparison, in which null equals only null.
        if (getCostCode() != null ? !getCostCode().equals(reassignCostCodeFieldModel.getCostCode()) : reassignCostCodeFieldModel.getCostCode() != null) {
            return false;
        }
        // Callbacks only count by whether they are set
        if ((this.onClicked == null) != (reassignCostCodeFieldModel.onClicked == null)) {
            return false;
        }
        if ((getClearAction() == null) != (reassignCostCodeFieldModel.getClearAction() == null)) {
            return false;
        }
        if (hasInfoIcon() != reassignCostCodeFieldModel.hasInfoIcon()) {
            return false;
        }
        // Enabled is compared last, so a disabled copy and an enabled copy of the same code differ
        // and the row is rebound.
        return getEnabled() == reassignCostCodeFieldModel.getEnabled();
    }

    /**
     * Follows the same cast-and-forward pattern as m5 and reaches the parent's onVisibilityChanged
     * through onLayoutChanged.
     */
    public void h5(float f, float f2, int i, int i2, Object obj) {
        onLayoutChanged(f, f2, i, i2, (BindingHolder) obj);
    }

    @Override
    public int hashCode() {
        // Example: parent hash h, code hash c, both callbacks set, no info icon and enabled give
        // ((((h * 28629151 + c) * 31 + 1) * 31 + 1) * 31 + 0) * 31 + 1.
        return ((((((((super.hashCode() * 28629151) + (getCostCode() != null ? getCostCode().hashCode() : 0)) * 31) + (this.onClicked != null ? 1 : 0)) * 31) + (getClearAction() != null ? 1 : 0)) * 31) + (hasInfoIcon() ? 1 : 0)) * 31 + (getEnabled() ? 1 : 0);
    }

    /**
     * Casts to BindingHolder and forwards to onPositionChanged, which reaches the parent's
     * onVisibilityStateChanged.
     */
    public void i5(int i, Object obj) {
        onPositionChanged(i, (BindingHolder) obj);
    }

    public void warnBoundDuringBind(BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void warnChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public String toString() {
        return "ReassignCostCodeFieldModel_{costCode=" + getCostCode() + ", hasInvalidValue=" + hasInfoIcon() + ", enabled=" + getEnabled() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
