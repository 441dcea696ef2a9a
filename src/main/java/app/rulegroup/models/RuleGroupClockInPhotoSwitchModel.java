/*
 * Describes one switch row as an Epoxy model extending RuleGroupClockInPhotoSwitchModelBase, which
 * fixes the SwitchFieldModel arguments. Setters run onMutation first, addTo turns on debug
 * validation, and the bind hooks throw if hashCode has changed since the model was added. Equality
 * and hashing use the divider flag, checked and enabled states and the listener, which decide
 * whether Epoxy rebinds the row.
 */
package app.rulegroup.models;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * Epoxy model for a switch field
 */
public class RuleGroupClockInPhotoSwitchModel extends RuleGroupClockInPhotoSwitchModelBase implements com.airbnb.epoxy.GeneratedModel, RuleGroupClockInPhotoSwitchModelBuilder {

    @Override
    public boolean isChecked() {
        return super.isChecked();
    }

    @Override
    public boolean isSwitchEnabled() {
        return super.isSwitchEnabled();
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder previousModel, Object object, int position) {
        // Bridges the Object-typed hook to the BindingHolder overload; a wrong holder type throws
        // ClassCastException.
        handlePreBind(previousModel, (BindingHolder) object, position);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder previousModel, BindingHolder object, int position) {
        // Compares hashCode with the value stored by addWithDebugValidation and throws on a
        // mismatch; a model never added that way passes.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        handlePostBind((BindingHolder) object, position);
    }

    public void handlePostBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // After this call onMutation throws for this model, so setters belong before addTo.
        addWithDebugValidation(controller);
    }

    @Override
    public RuleGroupClockInPhotoSwitchModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RuleGroupClockInPhotoSwitchModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RuleGroupClockInPhotoSwitchModel showDivider(boolean showDivider) {
        onMutation();
        super.setDividerVisible(showDivider);

        return this;
    }

    @Override
    public RuleGroupClockInPhotoSwitchModel listener(
            Function1 onChanged) {
        onMutation();
        // Replacing the listener counts as a mutation because equals and hashCode include it.
        this.listener = onChanged;
        return this;
    }


    public void onVisibilityChanged(float x, float y, int width, int height, BindingHolder viewBindingHolder) {
        super.onVisibilityChanged(x, y, width, height, viewBindingHolder);
    }


    public void onVisibilityStateChanged(int position, BindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(position, viewBindingHolder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RuleGroupClockInPhotoSwitchModel)) {
            return false;
        }
        if (!super.equals(o)) { return false; }
        RuleGroupClockInPhotoSwitchModel that = (RuleGroupClockInPhotoSwitchModel) o;
        if (isDividerVisible() != that.isDividerVisible()) {
            return false;
        }
        if (isChecked() != that.isChecked()) { return false; }
        if (isSwitchEnabled() != that.isSwitchEnabled()) { return false; }
        // A non-null listener is compared with its own equals; a listener that does not override
        // equals matches only the same instance.
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) { return false; }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Example: with super hash 0 and only the divider and enabled flags true, the steps give
        // 1, 31, 962, then 962*31 + 0 = 29822.
        result = 28629151 * result + (isDividerVisible() ? 1 : 0);
        result = 31 * result + (isChecked() ? 1 : 0);
        result = 31 * result + (isSwitchEnabled() ? 1 : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }


    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        // The label isOn reports isChecked and isEnabled reports isSwitchEnabled; the listener is
        // omitted.
        return "RuleGroupClockInPhotoSwitchModel_{" +
                "showDivider=" + isDividerVisible() +
                ", isOn=" + isChecked() +
                ", isEnabled=" + isSwitchEnabled() +
                "}" + super.toString();
    }


}
