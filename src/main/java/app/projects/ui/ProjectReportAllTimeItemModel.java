/*
 * Epoxy model for a check box row built on ProjectReportAllBaseModelBase. It adds a checked flag,
 * a checked-change callback, and a click callback stored as onTooltipClicked. Setters call
 * onMutation and return this, and the bind hooks check that state did not change after the model
 * was added. Equality compares the checked flag and only whether each callback is set.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

public class ProjectReportAllTimeItemModel extends ProjectReportAllBaseModelBase implements GeneratedModel, ReportAllTimeItemBuilder {
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object o, int i) {
        checkChangedBeforeBind(epoxyViewHolder, (BindingHolder) o, i);
    }

    /**
     * Reads the inherited checked value; the isChecked(boolean) overload below sets it instead.
     */
    public boolean isChecked() {
        return getChecked();
    }

    public void checkChangedDuringBind(BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void checkChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public ProjectReportAllTimeItemModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public ProjectReportAllTimeItemModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public ProjectReportAllTimeItemModel isChecked(boolean z) {
        onMutation();
        super.setChecked(z);
        return this;
    }

    @Override
    public void handlePostBind(Object o, int i) {
        checkChangedDuringBind((BindingHolder) o, i);
    }

    @Override
    public ProjectReportAllTimeItemModel setOnCheckedChange(Function1 function1) {
        onMutation();
        this.onChanged = function1;
        return this;
    }

    @Override
    public ProjectReportAllTimeItemModel setOnClick(Function0 function0) {
        onMutation();
        // setOnClick stores the handler in onTooltipClicked; this class has no separate click
        // field.
        this.onTooltipClicked = function0;
        return this;
    }

    public void onHolderVisibilityChanged(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
        super.onVisibilityChanged(f, f2, i, i2, bindingHolder);
    }

    public void onHolderVisibilityStateChanged(int i, BindingHolder bindingHolder) {
        super.onVisibilityStateChanged(i, bindingHolder);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProjectReportAllTimeItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ProjectReportAllTimeItemModel projectReportAllTimeItemModel = (ProjectReportAllTimeItemModel) obj;
        if (isChecked() != projectReportAllTimeItemModel.isChecked()) {
            return false;
        }
        // Callbacks count only as set or unset, so passing a new lambda on each build does not
        // make rows differ.
        if ((this.onTooltipClicked == null) != (projectReportAllTimeItemModel.onTooltipClicked == null)) {
            return false;
        }
        return (this.onChanged == null) == (projectReportAllTimeItemModel.onChanged == null);
    }


    @Override
    public int hashCode() {
        // Example: super hash 0, checked true, tooltip callback set, onChanged null gives
        // ((0+1)*31+1)*31+0 = 992.
        return ((super.hashCode() * 28629151 + (isChecked() ? 1 : 0)) * 31 + (this.onTooltipClicked != null ? 1 : 0)) * 31
                + (this.onChanged != null ? 1 : 0);
    }



    @Override
    public String toString() {
        // Only the checked flag is printed; both callbacks are left out.
        return "ProjectReportAllTimeItemModel_{isChecked=" + isChecked() + "}" + super.toString();
    }

}
