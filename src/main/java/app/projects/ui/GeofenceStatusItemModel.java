/*
 * Epoxy list item model for a row holding divider visibility, a checked (on) state, an enabled
 * state and a change callback. Each builder setter calls onMutation before changing state and
 * returns this for chaining. The pre-bind and post-bind hooks check that the model was not changed
 * after being added to a controller. equals and hashCode cover all three flags and the callback,
 * so Epoxy can tell which rows differ.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function1;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

public class GeofenceStatusItemModel extends GeofenceStatusModelBase implements GeneratedModel, GeofenceStatusModelBuilder {
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object o, int i) {
        checkChangedBeforeBind(epoxyViewHolder, (BindingHolder) o, i);
    }

    @Override
    public boolean isEnabled() {
        return super.isEnabled();
    }

    @Override
    public boolean isChecked() {
        return super.isChecked();
    }

    public void checkChangedDuringBind(BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        // Registers the model for the later state checks made in handlePreBind and handlePostBind.
        addWithDebugValidation(epoxyController);
    }

    public void checkChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public void handlePostBind(Object o, int i) {
        checkChangedDuringBind((BindingHolder) o, i);
    }

    @Override
    public GeofenceStatusItemModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public GeofenceStatusItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public GeofenceStatusItemModel showDivider(boolean z) {
        // onMutation runs before the write so that, with debug validation on, changing a model
        // already added to a controller is reported.
        onMutation();
        super.setDividerVisible(z);
        return this;
    }

    @Override
    public GeofenceStatusItemModel setOnChange(Function1 function1) {
        onMutation();
        this.onChange = function1;
        return this;
    }

    public void onHolderVisibilityChanged(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, bindingHolder);
    }

    public void onHolderVisibilityStateChanged(int i, BindingHolder bindingHolder) {
        super.onVisibilityStateChanged(i, bindingHolder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof GeofenceStatusItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        GeofenceStatusItemModel geofenceStatusItemModel = (GeofenceStatusItemModel) obj;
        if (isDividerVisible() != geofenceStatusItemModel.isDividerVisible()) {
            return false;
        }
        if (isChecked() != geofenceStatusItemModel.isChecked()) {
            return false;
        }
        if (isEnabled() != geofenceStatusItemModel.isEnabled()) {
            return false;
        }
        Function1 function1 = this.onChange;
        Function1 otherOnChange = geofenceStatusItemModel.onChange;
        // Unlike the flags, the callback counts through its own equals, not just by being set. A
        // null on both sides counts as equal.
        if (function1 != null ? !function1.equals(otherOnChange) : otherOnChange != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The superclass hash is scaled by a fixed multiplier, then each flag adds 1 or 0 before a
        // multiply by 31. Example: super hash 0, divider on, checked off, enabled on, no callback
        // gives ((1*31+0)*31+1)*31 = 29822. Overflow wraps as int.
        int i = (((super.hashCode() * 28629151 + (isDividerVisible() ? 1 : 0)) * 31 + (isChecked() ? 1 : 0)) * 31 + (isEnabled() ? 1 : 0)) * 31;
        Function1 function1 = this.onChange;
        return i + (function1 != null ? function1.hashCode() : 0);
    }


    @Override
    public String toString() {
        // Prints the checked flag under the label isOn and leaves out the callback.
        return "GeofenceStatusItemModel_{showDivider=" + isDividerVisible() + ", isOn=" + isChecked() + ", isEnabled=" + isEnabled() + "}"
                + super.toString();
    }

    @Override
    public void unbind(BindingHolder bindingHolder) {
        super.unbind(bindingHolder);
    }
}
