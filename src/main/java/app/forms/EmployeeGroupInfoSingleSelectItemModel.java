/*
 * Epoxy model for a single-select employee group row, layered on EmployeeGroupItem and exposed
 * through EmployeeGroupInfoSingleSelectItemModelBuilder. Setters guard each write with onMutation
 * and return the model for chaining. The bind hooks recheck the state hash taken when the model
 * was added. equals and hashCode compare the group info and the selection state, and only the
 * null-or-not state of the click listener.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import app.model.OrgSummary;
import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class EmployeeGroupInfoSingleSelectItemModel extends EmployeeGroupItem implements GeneratedModel<BindingHolder>, EmployeeGroupInfoSingleSelectItemModelBuilder {

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The base add comes first; the debug validation then snapshots the state that later bind
        // checks compare against.
        addWithDebugValidation(controller);
    }

    @Override
    public EmployeeGroupInfoSingleSelectItemModel employeeGroupInfo(OrgSummary employeeGroupInfo) {
        onMutation();
        this.employeeGroupInfo = employeeGroupInfo;
        return this;
    }

    @Override
    public EmployeeGroupInfoSingleSelectItemModel onClick(Function1 onClickListener) {
        onMutation();
        this.onClickListener = onClickListener;
        return this;
    }

    @Override
    public EmployeeGroupInfoSingleSelectItemModel selected(boolean isSelected) {
        onMutation();
        // The selection lives in the base class. It is written through setSelected and read back
        // through isSelected, rather than through a field in this class.
        super.setSelected(isSelected);
        return this;
    }

    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    @Override
    public void handlePreBind(final EpoxyViewHolder epoxyHolder,
            final BindingHolder dataBinding, final int position) {
        // Throws through the base check, with a message naming the phase, if a setter ran between
        // adding and binding.
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(final BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public EmployeeGroupInfoSingleSelectItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public EmployeeGroupInfoSingleSelectItemModel ids(Number... ids) {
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
        if (!(o instanceof EmployeeGroupInfoSingleSelectItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        EmployeeGroupInfoSingleSelectItemModel that = (EmployeeGroupInfoSingleSelectItemModel) o;
        if (employeeGroupInfo != null ? !employeeGroupInfo.equals(that.employeeGroupInfo) : that.employeeGroupInfo != null) {
            return false;
        }
        if (isSelected() != that.isSelected()) {
            return false;
        }
        // A listener replaced by a different non-null one still compares equal, so the diff does
        // not treat the row as changed.
        return (this.onClickListener == null) == (that.onClickListener == null);
    }

    @Override
    public int hashCode() {
        // Example: a base hash of 0, null group info, not selected and no listener gives ((0 + 0)
        // * 31 + 0) * 31 + 0 = 0.
        int result = super.hashCode() * 28629151;
        return ((result + (employeeGroupInfo != null ? employeeGroupInfo.hashCode() : 0)) * 31 + (isSelected() ? 1 : 0)) * 31
                + (onClickListener != null ? 1 : 0);
    }

    @Override
    public String toString() {
        return "EmployeeGroupInfoSingleSelectItemModel_{employeeGroupInfo=" + employeeGroupInfo + ", isSelected="
                + isSelected() + "}" + super.toString();
    }
}
