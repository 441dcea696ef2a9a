package app.forms;

import access.Employee;
import kotlin.jvm.functions.Function2;
import viewbinding.BindingHolder;

/**
 * Model representing the worker role field of the job info form
 */
public class WorkerRoleFieldModel extends SettingValueModel implements com.airbnb.epoxy.G_2, WorkerRoleFieldModelBuilder {

    @Override
    public WorkerRoleFieldModel id(CharSequence key) {
        // Returns this concrete type so chained calls keep the subclass methods.
        super.X4(key);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Must stay in step with hashCode: the role value, onChange presence and the invalid flag
        // are compared here and hashed there in the same order.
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
        // onChange counts only by whether it is set, so replacing one non-null listener with
        // another leaves two models equal.
        if ((onChange == null) != (that.onChange == null)) {
            return false;
        }
        if (hasInvalidValue() != that.hasInvalidValue()) {
            return false;
        }
        return true;
    }

    @Override
    public void J4(com.airbnb.epoxy.p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

    @Override
    public int hashCode() {
        // A null role adds 0, and the listener and flag add 0 or 1 each.
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (getValue() != null ? getValue().hashCode() : 0);
        result = 31 * result + (onChange != null ? 1 : 0);
        result = 31 * result + (hasInvalidValue() ? 1 : 0);
        return result;
    }

    @Override
    public void K0(Object object, int position) {
        // The cast throws ClassCastException for any other holder type. Only position is passed on
        // with the message.
        failIfChangedDuringBind((BindingHolder) object, position);
    }

    public void failIfChangedDuringBind(BindingHolder object, int position) {
        n5("The model was changed during the bind call.", position);
    }

    @Override
    public void A4(com.airbnb.epoxy.C_2 holder, Object object, int position) {
        failIfChangedBeforeBind(holder, (BindingHolder) object, position);
    }

    /**
     * holder and object are not used here; only the message and position go to n5.
     */
    public void failIfChangedBeforeBind(com.airbnb.epoxy.C_2 holder, BindingHolder object, int position) {
        n5("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "JobInfoWorkerRoleFieldModel_{" +
                "role=" + getValue() +
                ", hasInvalidValue=" + hasInvalidValue() +
                "}" + super.toString();
    }

    @Override
    public void i5(int visibilityState, Object object) {
        onVisibilityStateChanged(visibilityState, (BindingHolder) object);
    }

    public void onVisibilityStateChanged(int visibilityState, BindingHolder object) {
        super.w5(visibilityState, object);
    }

    @Override
    public void h5(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, Object object) {
        onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, (BindingHolder) object);
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder object) {
        super.v5(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void z5(BindingHolder holder) {
        super.z5(holder);
    }

    @Override
    public void m5(Object object) {
        z5((BindingHolder) object);
    }

    @Override
    public WorkerRoleFieldModel setRole(Employee.EmployeeRole role) {
        // e5 runs before the role is stored, the same order as every other setter here.
        e5();
        super.setValue(role);
        return this;
    }

    @Override
    public WorkerRoleFieldModel setOnChange(Function2 onChange) {
        e5();
        this.onChange = onChange;
        return this;
    }

    @Override
    public WorkerRoleFieldModel W4(long id) {
        super.W4(id);
        return this;
    }

}
