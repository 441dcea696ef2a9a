/*
 * Epoxy model for the restricted project access row, adding chainable setters and Epoxy's debug
 * checks on top of RestrictedProjectAccessModelBase. Each setter calls onMutation before it
 * writes, so a change made after the model joins a controller is reported. addTo records the
 * model's hash, and handlePreBind and handlePostBind compare against that hash through
 * validateStateHasNotChangedSinceAdded. equals and hashCode cover the selected flag and only
 * whether an onChange callback is present.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

public class ManagerSettingsProjectAccessRestrictedItemModel extends RestrictedProjectAccessModelBase implements GeneratedModel, ManagerSettingsFieldListener {
    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    /**
     * Epoxy calls this before binding. A hash that differs from the one recorded in addTo means
     * the model was changed after it was added.
     */
    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int i) {
        warnChangedBeforeBind(viewHolder, (BindingHolder) obj, i);
    }

    /**
     * The int is the adapter position, passed on so the failure message can name it.
     */
    public void warnBoundDuringBind(BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void warnChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public ManagerSettingsProjectAccessRestrictedItemModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public ManagerSettingsProjectAccessRestrictedItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    /**
     * The parent adds the model first, and addWithDebugValidation then stores the controller and
     * the current hash that the bind checks use.
     */
    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // A different class or unequal parent state makes the models differ, which makes Epoxy
        // rebind the row.
        if (!(obj instanceof ManagerSettingsProjectAccessRestrictedItemModel) || !super.equals(obj)) {
            return false;
        }
        ManagerSettingsProjectAccessRestrictedItemModel managerSettingsProjectAccessRestrictedItemModel = (ManagerSettingsProjectAccessRestrictedItemModel) obj;
        if (isSelected() != managerSettingsProjectAccessRestrictedItemModel.isSelected()) {
            return false;
        }
        // Only the presence of onChange is compared, so two rows with different lambdas but the
        // same selected state count as equal and are not rebound.
        return (this.onChange == null) == (managerSettingsProjectAccessRestrictedItemModel.onChange == null);
    }

    @Override
    public void onVisibilityChanged(float f, float f2, int i, int i2, BindingHolder obj) {
        onLayoutChanged(f, f2, i, i2, (BindingHolder) obj);
    }

    @Override
    public int hashCode() {
        // Example: with parent hash h, selected true and a callback set, the result is (h *
        // 28629151 + 1) * 31 + 1. Removing the callback lowers the result by exactly 1.
        return (((super.hashCode() * 28629151) + (isSelected() ? 1 : 0)) * 31) + (this.onChange != null ? 1 : 0);
    }

    @Override
    public void onVisibilityStateChanged(int i, BindingHolder obj) {
        onPositionChanged(i, (BindingHolder) obj);
    }

    @Override
    public void handlePostBind(Object obj, int i) {
        warnBoundDuringBind((BindingHolder) obj, i);
    }

    public void onLayoutChanged(float f, float f2, int i, int i2, BindingHolder holder) {
        super.onVisibilityChanged(f, f2, i, i2, holder);
    }

    public void onPositionChanged(int i, BindingHolder holder) {
        super.onVisibilityStateChanged(i, holder);
    }

    /**
     * onMutation runs before the write, so a late change is reported before the stored state
     * moves.
     */
    @Override
    public ManagerSettingsProjectAccessRestrictedItemModel onChange(Function1 value) {
        onMutation();
        this.onChange = value;
        return this;
    }

    @Override
    public ManagerSettingsProjectAccessRestrictedItemModel selected(boolean v) {
        onMutation();
        super.setSelected(v);
        return this;
    }


    @Override
    public String toString() {
        return "ManagerSettingsProjectAccessRestrictedItemModel_{isSelected=" + isSelected() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
