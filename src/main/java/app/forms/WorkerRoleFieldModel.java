/*
 * Describes one Epoxy list item for a worker role field, holding an Employee.EmployeeRole, a
 * two-argument callback and an invalid flag. The role lives in the base class, written through
 * setValue and read with getValue. Setters run onMutation first and return this. addTo adds the
 * item and registers debug validation, after which the bind hooks fail if hashed state changed
 * after adding or during binding. equals and hashCode drive Epoxy's change detection.
 */
package app.forms;

import app.access.Employee;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

/**
 * Model representing the worker role field of the job info form
 */
public class WorkerRoleFieldModel extends SettingValueModel implements com.airbnb.epoxy.GeneratedModel, WorkerRoleFieldModelBuilder {

    /**
     * Returns this class so chained calls keep access to setRole and setOnChange.
     */
    @Override
    public WorkerRoleFieldModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * The role is compared by equals, hasInvalidValue by value and onClicked only by null-ness, so
     * swapping the callback alone never counts as a change.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WorkerRoleFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WorkerRoleFieldModel that = (WorkerRoleFieldModel) o;
        if (getValue() != null ? !getValue().equals(that.getValue()) : that.getValue() != null) {
            return false;
        }
        if ((onClicked == null) != (that.onClicked == null)) {
            return false;
        }
        if (hasInvalidValue() != that.hasInvalidValue()) {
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
     * Hashes the same fields as equals. Example: super hash 0, null role, no callback and the
     * invalid flag set give 0, then 0, then 31*0+1 = 1.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (getValue() != null ? getValue().hashCode() : 0);
        result = 31 * result + (onClicked != null ? 1 : 0);
        result = 31 * result + (hasInvalidValue() ? 1 : 0);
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
        return "JobInfoWorkerRoleFieldModel_{" +
                "role=" + getValue() +
                ", hasInvalidValue=" + hasInvalidValue() +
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
    public WorkerRoleFieldModel setRole(Employee.EmployeeRole role) {
        // onMutation precedes super.setValue so a rejected change on an added model leaves the old
        // role.
        onMutation();
        super.setValue(role);
        return this;
    }

    @Override
    public WorkerRoleFieldModel setOnChange(Function2 onClicked) {
        // The callback is stored in onClicked, which equals and hashCode see only as set or unset.
        onMutation();
        this.onClicked = onClicked;
        return this;
    }

    @Override
    public WorkerRoleFieldModel id(long id) {
        super.id(id);
        return this;
    }

}
