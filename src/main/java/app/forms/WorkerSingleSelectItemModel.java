/*
 * Epoxy list model for one selectable worker row that holds an EmployeeInfo, a selected flag from
 * SingleChoiceModel, and a one-argument callback. Setters that change state call onMutation first.
 * addTo enables the debug checks run by handlePreBind and handlePostBind. equals and hashCode use
 * the worker, the selected flag and whether a callback is set, so the row rebinds when any of
 * these differ.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import app.access.EmployeeInfo;

import viewbinding.BindingHolder;

public class WorkerSingleSelectItemModel extends SingleChoiceModel implements GeneratedModel, WorkerSingleSelectItemModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    public void onModelChangedDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public WorkerSingleSelectItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public WorkerSingleSelectItemModel values(Number... values) {
        // The numbers are not stored as a field; the whole array goes to the superclass id
        // overload and becomes the model id.
        super.id(values);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    @Override
    public WorkerSingleSelectItemModel enabled(boolean isSelected) {
        onMutation();
        // enabled writes the selected state through setSelected, so passing true marks the row as
        // chosen.
        super.setSelected(isSelected);
        return this;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        onModelChangedDuringBind((BindingHolder) object, position);
    }

    @Override
    public WorkerSingleSelectItemModel onValidated(Function1 value) {
        onMutation();
        this.onValidated = value;
        return this;
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public WorkerSingleSelectItemModel worker(EmployeeInfo value) {
        onMutation();
        // The worker is held as given; equals compares it with EmployeeInfo.equals, so that type's
        // equality decides whether rows count as the same.
        this.worker = value;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof WorkerSingleSelectItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        WorkerSingleSelectItemModel that = (WorkerSingleSelectItemModel) o;
        // A null worker equals only another null worker; the selection and callback presence are
        // compared only after the workers match.
        if (this.worker != null ? this.worker.equals(that.worker) : that.worker == null) {
            if (isSelected() != that.isSelected()) {
                return false;
            }
            if ((this.onValidated == null) != (that.onValidated == null)) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public int hashCode() {
        int onValidatedHash;
        // Worked example with a super hash of 0, a null worker, selected true and a callback set:
        // 0*31 + 1 = 1, then 1*31 + 1 gives 32.
        int hashCode = (((super.hashCode() * 28629151) + (this.worker != null ? this.worker.hashCode() : 0)) * 31) + (isSelected() ? 1 : 0);
        if (this.onValidated == null) {
            onValidatedHash = 0;
        } else {
            onValidatedHash = 1;
        }
        return (hashCode * 31) + onValidatedHash;
    }

    @Override
    public String toString() {
        return "WorkerSingleSelectItemModel_{worker=" + this.worker + ", isSelected=" + isSelected() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
