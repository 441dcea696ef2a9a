/*
 * Backs a titled selection row for picking the weekday a pay period starts on, within an Epoxy
 * list. Setters that affect state call onMutation, addTo stores a hash baseline, and the pre- and
 * post-bind hooks throw if the hash has changed since then. equals and hashCode combine the
 * superclass state with the weekday, whether a callback exists, and hasInfoIcon().
 */
package app.forms;

import kotlin.jvm.functions.Function2;
import app.model.Weekday;
import viewbinding.BindingHolder;

/**
 * rule, editable and setOnChanged call onMutation() before storing. id and W4 do not.
 */
public class PayPeriodStartDayFieldModel extends TitledSelectionItemModel implements com.airbnb.epoxy.GeneratedModel, PayPeriodStartDayFieldBuilder {
    /**
     * The holder is cast to BindingHolder, so any other holder type fails here.
     */
    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, Object holder, int position) {
        throwChangedBeforeBind(previouslyBoundModel, (BindingHolder) holder, position);
    }

    public void throwChangedDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void throwChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder previouslyBoundModel, BindingHolder holder,
            int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public PayPeriodStartDayFieldModel editable(boolean editable) {
        onMutation();
        // Editability is kept in the superclass and is set through setEditable after onMutation.
        super.setEditable(editable);
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController _modelCollector) {
        super.addTo(_modelCollector);
        addWithDebugValidation(_modelCollector);
    }

    @Override
    public PayPeriodStartDayFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(Object holder, int position) {
        throwChangedDuringBind((BindingHolder) holder, position);
    }

    @Override
    public PayPeriodStartDayFieldModel id(CharSequence id) {
        super.id(id);
        return this;
    }

    @Override
    public PayPeriodStartDayFieldModel setOnChanged(Function2 onChanged) {
        onMutation();
        // The two-argument change callback is stored in the inherited onClicked field, which
        // equals and hashCode check only for null.
        this.onClicked = onChanged;
        return this;
    }

    public void visibilityChangedTyped(float percentVisibleHeight, float percentVisibleWidth,
            int visibilityLeft, int visibilityRight, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibilityLeft, visibilityRight, holder);
    }

    public void visibilityStateChangedTyped(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public PayPeriodStartDayFieldModel rule(Weekday rule) {
        onMutation();
        // The weekday is kept by the superclass and read back through getRule() in equals,
        // hashCode and toString.
        super.setRule(rule);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PayPeriodStartDayFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        PayPeriodStartDayFieldModel that = (PayPeriodStartDayFieldModel) o;
        // A null weekday equals only another null weekday.
        if (getRule() != null
                ? !getRule().equals(that.getRule())
                : that.getRule() != null) {
            return false;
        }
        if ((onClicked == null) != (that.onClicked == null)) {
            return false;
        }
        return hasInfoIcon() == that.hasInfoIcon();
    }


    @Override
    public int hashCode() {
        // 28629151 is 31 to the fifth power
        int result = super.hashCode() * 28629151;
        // Worked case: with a superclass hash h, a null weekday, a callback set and no info icon,
        // the next two steps give h × 31^7 + 31.
        result = result + (getRule() != null ? getRule().hashCode() : 0);
        result = 31 * result + (onClicked != null ? 1 : 0);
        result = 31 * result + (hasInfoIcon() ? 1 : 0);
        return result;
    }



    @Override
    public String toString() {
        return "PayPeriodStartDayFieldModel_{"
                + "startDay=" + getRule()
                + ", hasInvalidValue=" + hasInfoIcon()
                + "}"
                + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
