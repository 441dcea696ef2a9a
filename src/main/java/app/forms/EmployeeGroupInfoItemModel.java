/*
 * Epoxy list model for an employee group row, built on EmployeeGroupItemModel, which holds the
 * fields and the bind logic. Each chainable setter calls onMutation before it writes a field. The
 * pre-bind and post-bind hooks then check that the state has not changed since the model was added
 * to a controller. equals and hashCode cover the group info, the selection flag and whether a
 * click listener is present. Those two methods are what the Epoxy diff uses to decide whether a
 * row needs rebinding.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.model.OrgSummary;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class EmployeeGroupInfoItemModel extends EmployeeGroupItemModel implements GeneratedModel<BindingHolder>, PayOTRuleBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base add, so the debug check records the model's state as it stands once
        // the controller owns it.
        addWithDebugValidation(controller);
    }

    @Override
    public EmployeeGroupInfoItemModel onClick(Function1 onClickListener) {
        // onMutation comes before the write so the Epoxy base can object to changes made after the
        // model was added to a controller.
        onMutation();
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public EmployeeGroupInfoItemModel selected(boolean isSelected) {
        onMutation();
        super.setSelected(isSelected);
        return this;
    }

    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    @Override
    public EmployeeGroupInfoItemModel employeeGroupInfo(OrgSummary employeeGroupInfo) {
        onMutation();
        this.employeeGroupInfo = employeeGroupInfo;
        return this;
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder epoxyHolder, final BindingHolder dataBinding,
            final int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EmployeeGroupInfoItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmployeeGroupInfoItemModel ids(Number... ids) {
        // The varargs overload of the base id folds several numbers into one model id.
        super.id(ids);
        return this;
    }

    @Override
    public void onVisibilityStateChanged(int visibilityState, final BindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
            int visibleHeight, int visibleWidth, final BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof EmployeeGroupInfoItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EmployeeGroupInfoItemModel that = (EmployeeGroupInfoItemModel) o;
        if (employeeGroupInfo != null ? !employeeGroupInfo.equals(that.employeeGroupInfo) : that.employeeGroupInfo != null) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        // Only the presence of the listener counts. Swapping one non-null lambda for another keeps
        // the two models equal, so that change alone causes no rebind.
        return (this.onClickListener == null) == (that.onClickListener == null);
    }

    @Override
    public int hashCode() {
        // Example: a base hash of 0, no group info, selected and with a listener gives ((0 + 0) *
        // 31 + 1) * 31 + 1 = 32. Larger values wrap under int arithmetic.
        int result = super.hashCode() * 28629151;
        return ((result + (employeeGroupInfo != null ? employeeGroupInfo.hashCode() : 0)) * 31 + (isSelected() ? 1 : 0)) * 31
                + (onClickListener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "EmployeeGroupInfoItemModel_{employeeGroupInfo=" + employeeGroupInfo + ", isSelected=" + isSelected() + "}"
                + super.toString();
    }
}
