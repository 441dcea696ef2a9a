/*
 * Describes one Epoxy list item for a time zone field, holding a java.util.TimeZone, a
 * two-argument callback and an info-icon flag from the base class. Chained setters run onMutation
 * before writing and return this. addTo adds the item to an EpoxyController and registers it for
 * debug validation; the pre- and post-bind hooks then fail if the state captured by hashCode
 * changed after adding or during binding. equals and hashCode let Epoxy tell whether a re-emitted
 * item differs from the last one.
 */
package app.forms;

import java.util.TimeZone;

import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

/**
 * Model representing the timezone input field
 */
public class TimezoneFieldModel extends TimeZoneModel implements com.airbnb.epoxy.GeneratedModel, TimezoneFieldModelBuilder {

    /**
     * Returns this class so chained calls keep access to setTimeZone and setOnChange.
     */
    @Override
    public TimezoneFieldModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * timeZone is compared through its own equals, hasInfoIcon by value and onValidated only by
     * null-ness, so replacing just the callback does not trigger a rebind.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TimezoneFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TimezoneFieldModel that = (TimezoneFieldModel) o;
        if (timeZone != null ? !timeZone.equals(that.timeZone) : that.timeZone != null) {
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
     * Hashes the same fields as equals. Example: super hash 0, null zone, a callback set and the
     * info icon shown give 0, then 1, then 31*1+1 = 32.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (timeZone != null ? timeZone.hashCode() : 0);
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
        return "CompanyTimezoneFieldModel_{" +
                "timeZone=" + timeZone +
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


    /**
     * The timezone displayed by the field
     */
    @Override
    public TimezoneFieldModel setTimeZone(TimeZone timeZone) {
        // Runs before the write so a change rejected on an already-added model keeps the old zone.
        onMutation();
        this.timeZone = timeZone;
        return this;
    }

    @Override
    public TimezoneFieldModel setOnChange(Function2 onChange) {
        // The callback is stored in onValidated, the field that equals and hashCode check for
        // null-ness.
        onMutation();
        this.onValidated = onChange;
        return this;
    }

    @Override
    public TimezoneFieldModel id(long id) {
        super.id(id);
        return this;
    }

}
