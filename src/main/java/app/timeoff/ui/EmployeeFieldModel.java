/*
 * Epoxy list model that shows one employee, set through setEmployee and keyed through setKey.
 * setEmployee calls onMutation before storing its value. addTo registers the model for debug
 * validation, so the pre-bind and post-bind hooks can detect any change made after adding or
 * during binding. Equality and hashing extend the superclass result with the employee, so two rows
 * that differ only in their employee compare unequal and get rebound.
 */
package app.timeoff.ui;

import app.access.EmployeeInfoLite;
import viewbinding.BindingHolder;

public class EmployeeFieldModel extends EmployeeNameItemModel implements com.airbnb.epoxy.GeneratedModel, EmployeeFieldModelBuilder {

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        // The cast forwards Epoxy's untyped call to the BindingHolder overload, and a holder of
        // another type fails here.
        handlePreBind(holder, (BindingHolder) object, position);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void handlePostBind(BindingHolder object, int position) {
        // This check runs again after binding, so a bind that alters the model's own fields is
        // caught.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        handlePostBind((BindingHolder) object, position);
    }


    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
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
    public EmployeeFieldModel setKey(CharSequence key) {
        // The key becomes the Epoxy id.
        super.id(key);
        return this;
    }

    @Override
    public EmployeeFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmployeeFieldModel setEmployee(EmployeeInfoLite employee) {
        this.onMutation();
        this.employee = employee;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmployeeFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EmployeeFieldModel that = (EmployeeFieldModel) o;
        // A null employee equals only another null employee.
        if (this.employee != null ? !this.employee.equals(that.employee) : that.employee != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        // Worked example: with a null employee, this step returns 31 times the scaled superclass
        // hash, plus 0.
        result = 31 * result + (this.employee != null ? this.employee.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TimeOffRequestEmployeeFieldModel_{" +
                "employee=" + this.employee +
                "}" +
                super.toString();
    }
}
