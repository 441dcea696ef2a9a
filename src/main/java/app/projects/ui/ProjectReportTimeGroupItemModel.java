/*
 * Epoxy list model for a time-group row in the project report, built on WorkSummaryItem. The time
 * group is kept as the inherited work item and the invalid-value flag as the inherited selected
 * state. Every setter except setKey calls onMutation() before writing and returns this. addTo
 * records the model through addWithDebugValidation, and the bind hooks call
 * validateStateHasNotChangedSinceAdded to report changes made after adding or during the bind.
 * equals and hashCode cover the work item, the callback and clear-action presence, and two flags.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function2;
import app.activity.TimeGroup;
import viewbinding.BindingHolder;

/**
 * A Model object for items that represent a time group.
 */
public class ProjectReportTimeGroupItemModel extends WorkSummaryItem implements com.airbnb.epoxy.GeneratedModel, ProjectReportTimeGroupItemModelBuilder {

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object bindingHolder, int previouslyBoundModelPosition) {
        // Epoxy calls this before binding. The cast throws if the holder is not a BindingHolder.
        reportModelChangedBeforeBind(holder, (BindingHolder) bindingHolder, previouslyBoundModelPosition);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController collector) {
        // The base add runs first, then the debug-validation add, which gives the bind checks
        // their reference.
        super.addTo(collector);
        addWithDebugValidation(collector);
    }

    @Override
    public void handlePostBind(Object bindingHolder, int previouslyBoundModelPosition) {
        // A failure here means the bind code itself changed the model.
        reportModelChangedDuringBind((BindingHolder) bindingHolder, previouslyBoundModelPosition);
    }

    // Internals //

    public void reportModelChangedDuringBind(BindingHolder bindingHolder, int previouslyBoundModelPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", previouslyBoundModelPosition);
    }

    public void reportModelChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder bindingHolder, int previouslyBoundModelPosition) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previouslyBoundModelPosition);
    }

    // Defining Models //

    @Override
    public ProjectReportTimeGroupItemModel setHasInvalidValue(final boolean hasInvalidValue) {
        onMutation();
        // Stored through the inherited setSelected, so this setter changes the selected state.
        super.setSelected(hasInvalidValue);
        return this;
    }

    @Override
    public ProjectReportTimeGroupItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProjectReportTimeGroupItemModel setKey(CharSequence key) {
        // The key becomes the Epoxy id, which identifies the row between list updates. It does not
        // go through onMutation().
        super.id(key);
        return this;
    }

    @Override
    public ProjectReportTimeGroupItemModel setListener(Function2 Listener) {
        // Only whether the callback is null takes part in equals and hashCode.
        onMutation();
        this.onClicked = Listener;
        return this;
    }

    public void setBounds(float left, float top, int width, int height, BindingHolder holder) {
        // Forwards the bounds unchanged to the inherited visibility handler.
        super.onVisibilityChanged(left, top, width, height, holder);
    }

    public void setIndexed(int index, BindingHolder holder) {
        super.onVisibilityStateChanged(index, holder);
    }

    @Override
    public ProjectReportTimeGroupItemModel setTimeGroup(TimeGroup timeGroup) {
        this.onMutation();
        // The time group is kept as the inherited work item, which equals, hashCode and toString
        // read back through getWorkItem.
        super.setWorkItem(timeGroup);
        return this;
    }

    /**
     * Equal when the base state matches, the work items are equal or both null, the callback and
     * clear action are present on both or absent on both, and the info-icon and enabled flags
     * agree.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProjectReportTimeGroupItemModel)) return false;
        if (!super.equals(o)) return false;
        ProjectReportTimeGroupItemModel that = (ProjectReportTimeGroupItemModel) o;
        if (getWorkItem() != null ? !getWorkItem().equals(that.getWorkItem()) : that.getWorkItem() != null)
            return false;
        if ((onClicked == null) != (that.onClicked == null)) return false;
        if ((getClearAction() == null) != (that.getClearAction() == null)) return false;
        if (hasInfoIcon() != that.hasInfoIcon()) return false;
        return getEnabled() == that.getEnabled();
    }


    @Override
    public int hashCode() {
        // Seed: base hash times 28629151 plus the work-item hash. Each later line multiplies by 31
        // and adds a 0 or 1 flag.
        int result = super.hashCode() * 28629151;
        result = result + (getWorkItem() != null ? getWorkItem().hashCode() : 0);
        // Example: a seed of 2 with only a callback set gives 63, then 1953, 60543 and 1876833.
        result = 31 * result + (onClicked != null ? 1 : 0);
        result = 31 * result + (getClearAction() != null ? 1 : 0);
        result = 31 * result + (hasInfoIcon() ? 1 : 0);
        result = 31 * result + (getEnabled() ? 1 : 0);
        return result;
    }



    @Override
    public String toString() {
        // Prints the work item and two flags before the base description. The callback is left
        // out.
        return "ProjectReportTimeGroupItemModel_{" +
                "timeGroup=" + getWorkItem() +
                ", hasInvalidValue=" + hasInfoIcon() +
                ", enabled=" + getEnabled() +
                "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
