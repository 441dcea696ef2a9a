/*
 * Epoxy model for a project time section header, with approve-all and collapse callbacks and an
 * approve-all visibility flag. Setters call onMutation before writing and return this for
 * chaining, and the bind hooks check that the model was not changed after being added. The
 * overrides h5, i5 and m5 cast the untyped holder and forward it to this class's visibility and
 * unbind methods. Equality treats the callbacks only as set or unset.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function0;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

public class ProjectTimeSectionHeaderModel extends ProjectTimeSectionHeaderModelBase implements GeneratedModel, ProjectTimeSectionHeaderBuilder {
    @Override
    public void handlePreBind(EpoxyViewHolder epoxyViewHolder, Object o, int i) {
        checkChangedBeforeBind(epoxyViewHolder, (BindingHolder) o, i);
    }

    public void checkChangedDuringBind(BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void checkChangedBeforeBind(EpoxyViewHolder epoxyViewHolder, BindingHolder bindingHolder, int i) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i);
    }

    @Override
    public ProjectTimeSectionHeaderModel id(long j) {
        super.id(j);
        return this;
    }

    @Override
    public ProjectTimeSectionHeaderModel id(CharSequence charSequence) {
        super.id(charSequence);
        return this;
    }

    @Override
    public void addTo(EpoxyController epoxyController) {
        super.addTo(epoxyController);
        addWithDebugValidation(epoxyController);
    }

    @Override
    public ProjectTimeSectionHeaderModel setOnApproveAllClick(Function0 function0) {
        onMutation();
        this.onApproveAllClicked = function0;
        return this;
    }

    @Override
    public void handlePostBind(Object o, int i) {
        checkChangedDuringBind((BindingHolder) o, i);
    }

    @Override
    public ProjectTimeSectionHeaderModel setOnCollapseClick(Function0 function0) {
        onMutation();
        this.onCollapseClicked = function0;
        return this;
    }

    public void onHolderVisibilityChanged(float f, float f2, int i, int i2, BindingHolder bindingHolder) {
        super.v5(f, f2, i, i2, bindingHolder);
    }

    public void onHolderVisibilityStateChanged(int i, BindingHolder bindingHolder) {
        super.w5(i, bindingHolder);
    }

    @Override
    public ProjectTimeSectionHeaderModel setShouldShowApproveAll(boolean z) {
        onMutation();
        // onMutation runs before the base setter so that debug validation can report edits made
        // after the model was added.
        super.setApproveAllVisible(z);
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ProjectTimeSectionHeaderModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        ProjectTimeSectionHeaderModelBase other = (ProjectTimeSectionHeaderModel) obj;
        // Callbacks compare only by being null or not, so new click lambdas on each build leave
        // models equal.
        if ((this.onApproveAllClicked == null) != (other.onApproveAllClicked == null)) {
            return false;
        }
        if ((this.onCollapseClicked == null) != (other.onCollapseClicked == null)) {
            return false;
        }
        return isApproveAllVisible() == other.isApproveAllVisible();
    }

    @Override
    public void h5(float f, float f2, int i, int i2, Object o) {
        // The holder arrives untyped and is cast to BindingHolder before forwarding; any other
        // holder type throws ClassCastException.
        onHolderVisibilityChanged(f, f2, i, i2, (BindingHolder) o);
    }

    @Override
    public int hashCode() {
        // Example: super hash 0, approve callback set, collapse callback null, approve-all visible
        // gives ((0+1)*31+0)*31+1 = 962.
        return ((super.hashCode() * 28629151 + (this.onApproveAllClicked != null ? 1 : 0)) * 31 + (this.onCollapseClicked != null ? 1 : 0)) * 31
                + (isApproveAllVisible() ? 1 : 0);
    }

    @Override
    public void i5(int i, Object o) {
        onHolderVisibilityStateChanged(i, (BindingHolder) o);
    }

    @Override
    public void m5(Object o) {
        // Casts the holder and hands it to z5, which passes it on to the superclass z5.
        z5((BindingHolder) o);
    }

    @Override
    public String toString() {
        // Only the visibility flag is printed; both callbacks are omitted.
        return "ProjectTimeSectionHeaderItemModel_{shouldShowApproveAll=" + isApproveAllVisible() + "}" + super.toString();
    }

    @Override
    public void z5(BindingHolder bindingHolder) {
        super.z5(bindingHolder);
    }
}
