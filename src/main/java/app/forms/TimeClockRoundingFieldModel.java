/*
 * Describes one Epoxy list item for a selector whose value is a Duration2, with a two-argument
 * validation callback and an info-icon flag from the base class. The value lives in the base
 * class, written through setValue and read back with getValue, so equals and hashCode go through
 * the getter. Setters run onMutation first and return this; addTo adds the item and registers
 * debug validation, and the bind hooks then fail if the hashed state changed after adding or
 * during binding.
 */
package app.forms;

import app.cache2.Duration2;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

/**
 * Model representing the company time clock rounding field
 */
public class TimeClockRoundingFieldModel extends FormattedValueModel implements com.airbnb.epoxy.GeneratedModel, SelectorFieldModelBuilder {

    /**
     * The builder names this method withId, but it still sets the base Epoxy id from the key and
     * returns this.
     */
    @Override
    public TimeClockRoundingFieldModel withId(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The Duration2 value is compared by equals, hasInfoIcon by value and onValidated only by
     * null-ness; any difference makes Epoxy treat the item as changed and rebind it.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TimeClockRoundingFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TimeClockRoundingFieldModel that = (TimeClockRoundingFieldModel) o;
        if (getValue() != null ? !getValue().equals(that.getValue()) : that.getValue() != null) {
            return false;
        }
        if ((onValidated == null) != (that.onValidated == null)) {
            return false;
        }
        if (hasInfoIcon() != that.hasInfoIcon()) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    /**
     * Hashes the same fields as equals. Example: super hash 0, null value, a callback set and no
     * info icon give 0, then 31*0+1 = 1, then 31*1+0 = 31.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (getValue() != null ? getValue().hashCode() : 0);
        result = 31 * result + (onValidated != null ? 1 : 0);
        result = 31 * result + (hasInfoIcon() ? 1 : 0);
        return result;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // The cast assumes Epoxy passes a BindingHolder; another type throws ClassCastException.
        failIfChangedDuringBind((BindingHolder) object, position);
    }

    public void failIfChangedDuringBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        // Fails if any hashed field changed between addTo and this bind.
        failIfChangedBeforeBind(holder, (BindingHolder) object, position);
    }

    public void failIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "CompanyTimeClockRoundingFieldModel_{" +
                "timeClockRounding=" + getValue() +
                ", hasInvalidValue=" + hasInfoIcon() +
                "}" + super.toString();
    }


    /**
     * The visibility and unbind methods only forward to the base class.
     */
    public void onVisibilityStateChanged(int visibilityState, BindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }


    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }


    @Override
    public TimeClockRoundingFieldModel setSelector(Duration2 timeClockRounding) {
        // onMutation precedes super.setValue so a rejected change on an added model leaves the old
        // value in place.
        onMutation();
        super.setValue(timeClockRounding);
        return this;
    }

    /**
     * Listener triggered when the value of the field is validated.
     */
    @Override
    public TimeClockRoundingFieldModel setOnValidated(Function2 onValidated) {
        // Only whether a callback is set, not which one, affects equals and hashCode.
        onMutation();
        this.onValidated = onValidated;
        return this;
    }

    @Override
    public TimeClockRoundingFieldModel id(long id) {
        super.id(id);
        return this;
    }
}
