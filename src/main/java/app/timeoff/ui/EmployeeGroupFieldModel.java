/*
 * Epoxy list model for a field that lists employee groups, configured through setEmployeeGroups,
 * setHighlighted and setOnChange, each of which calls onMutation before writing. addTo records the
 * model for debug validation, and the pre-bind and post-bind hooks then check it. equals and
 * hashCode combine the superclass result with the group set, the presence of onChange, the
 * subtitle and the info-icon flag.
 */
package app.timeoff.ui;

import java.util.Set;

import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

public class EmployeeGroupFieldModel extends EmployeeGroupsFieldItem implements com.airbnb.epoxy.GeneratedModel, EmployeeGroupFieldModelBuilder {

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        // The cast forwards Epoxy's untyped call to the BindingHolder overload.
        handlePreBind(holder, (BindingHolder) object, position);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void handlePostBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        handlePostBind((BindingHolder) object, position);
    }


    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // The superclass add runs first, then the validation snapshot is taken of the state as it
        // was added.
        addWithDebugValidation(controller);
    }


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
    public EmployeeGroupFieldModel setKey(CharSequence key) {
        // The key becomes the Epoxy id.
        super.id(key);
        return this;
    }

    @Override
    public EmployeeGroupFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmployeeGroupFieldModel setEmployeeGroups(Set employeeGroups) {
        this.onMutation();
        // The set is assigned as given, so Set equality decides whether two models match: two sets
        // with the same members are equal whatever their order.
        this.employeeGroups = employeeGroups;
        return this;
    }

    @Override
    public EmployeeGroupFieldModel setHighlighted(boolean isHighlighted) {
        this.onMutation();
        // Highlighting is kept in the superclass, whose equals compares it.
        super.setHighlightedState(isHighlighted);
        return this;
    }

    @Override
    public EmployeeGroupFieldModel setOnChange(Function2 onChange) {
        this.onMutation();
        this.onChange = onChange;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmployeeGroupFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EmployeeGroupFieldModel that = (EmployeeGroupFieldModel) o;
        if (this.employeeGroups != null ? !this.employeeGroups.equals(that.employeeGroups) : that.employeeGroups != null) {
            return false;
        }
        // Only whether a callback is present is compared, so swapping one callback for another
        // does not make the models unequal.
        if ((this.onChange == null) != (that.onChange == null)) {
            return false;
        }
        // getSubtitle and hasInfoIcon come from the superclass but are compared here too, and a
        // null subtitle matches only a null subtitle.
        if (this.getSubtitle() != null ? !this.getSubtitle().equals(that.getSubtitle()) : that.getSubtitle() != null) {
            return false;
        }
        return hasInfoIcon() == that.hasInfoIcon();
    }

    @Override
    public int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        result = 31 * result + (this.employeeGroups != null ? this.employeeGroups.hashCode() : 0);
        result = 31 * result + (this.onChange != null ? 1 : 0);
        result = 31 * result + (this.getSubtitle() != null ? this.getSubtitle().hashCode() : 0);
        result = 31 * result + (hasInfoIcon() ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // The text prints getSubtitle as label and hasInfoIcon as hasInvalidValue, and leaves out
        // onChange.
        return "TimeOffRequestEmployeeGroupFieldModel_{" +
                "employeeGroups=" + this.employeeGroups +
                ", label=" + this.getSubtitle() +
                ", hasInvalidValue=" + hasInfoIcon() +
                "}" +
                super.toString();
    }
}
