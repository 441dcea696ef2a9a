/*
 * Epoxy model for a team member row over EmployeeInfoItem. It carries one EmployeeInfo and a click
 * callback, both set through chainable setters that first call onMutation. The bind hooks verify
 * that the state has not changed since the model was added. equals and hashCode depend on the
 * employee info and the presence of the callback, which controls when the diff rebinds the row.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.access.EmployeeInfo;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class TeamMemberItemModel extends EmployeeInfoItem implements GeneratedModel<BindingHolder>, TeamMemberItemModelBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public TeamMemberItemModel onClick(Function1 onClicked) {
        onMutation();
        // The callback goes into the base onClickListener field, which equals and hashCode read.
        this.onClickListener = onClicked;
        return this;
    }

    @Override
    public TeamMemberItemModel employeeInfo(EmployeeInfo employeeInfo) {
        onMutation();
        // Compared later with EmployeeInfo.equals, so a new but equal instance does not count as a
        // change.
        this.employeeInfo = employeeInfo;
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
        // Checks once binding ends, so a setter called from inside bind is reported with this
        // message.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public TeamMemberItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public TeamMemberItemModel ids(Number... ids) {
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
        if (!(o instanceof TeamMemberItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        TeamMemberItemModel that = (TeamMemberItemModel) o;
        if (employeeInfo != null ? !employeeInfo.equals(that.employeeInfo) : that.employeeInfo != null) {
            return false;
        }
        // Any two non-null callbacks compare alike. Replacing the lambda alone does not change
        // equality.
        return (onClickListener == null) == (that.onClickListener == null);
    }

    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        // Example: a base hash of 0, no employee info and a callback set give (0 + 0) * 31 + 1 =
        // 1.
        return (result + (employeeInfo != null ? employeeInfo.hashCode() : 0)) * 31 + (onClickListener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        // The callback is left out, so two rows that differ only in their listener print the same.
        return "TeamMemberItemModel_{employeeInfo=" + employeeInfo + "}" + super.toString();
    }
}
