/*
 * Epoxy list model for a report-type row in the project report, built on ProjectDetailSummaryItem.
 * The ReportType is stored as the inherited project info and the invalid-value flag as the
 * inherited selected state, each after onMutation(), and every setter returns this for chaining.
 * addTo registers the model through addWithDebugValidation, after which the pre-bind and post-bind
 * hooks run validateStateHasNotChangedSinceAdded to catch changes made after adding or during the
 * bind. equals and hashCode read the project info, the callback and clear-action presence, and two
 * flags.
 */
package app.projects.ui;

import kotlin.jvm.functions.Function2;
import app.activity.ReportType;
import viewbinding.BindingHolder;

/**
 * A Model object for items that represent a report type.
 */
public class ProjectReportTypeItemModel extends ProjectDetailSummaryItem implements com.airbnb.epoxy.GeneratedModel, ProjectReportTypeItemModelBuilder {



    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object bindingHolder, int previouslyBoundModelPosition) {
        // Epoxy calls this before binding. The cast fails for any holder that is not a
        // BindingHolder.
        reportModelChangedBeforeBind(holder, (BindingHolder) bindingHolder, previouslyBoundModelPosition);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController collector) {
        // The debug-validation add must follow the base add, so the bind checks have a state to
        // compare with.
        super.addTo(collector);
        addWithDebugValidation(collector);
    }

    @Override
    public void handlePostBind(Object bindingHolder, int previouslyBoundModelPosition) {
        // Runs after the bind to detect edits the bind code made.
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
    public ProjectReportTypeItemModel setHasInvalidValue(boolean selected) {
        onMutation();
        // The flag is kept as the inherited selected state.
        super.setSelected(selected);
        return this;
    }

    @Override
    public ProjectReportTypeItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProjectReportTypeItemModel setKey(CharSequence key) {
        // The key becomes the Epoxy id, which matches this row between list updates. No
        // onMutation() call is made here.
        super.id(key);
        return this;
    }

    @Override
    public ProjectReportTypeItemModel setListener(Function2 Listener) {
        // Equality tracks only whether a callback is set.
        onMutation();
        this.onClicked = Listener;
        return this;
    }

    public void setBounds(float left, float top, int width, int height, BindingHolder holder) {
        // Hands the bounds unchanged to the inherited handler.
        super.onVisibilityChanged(left, top, width, height, holder);
    }

    public void setIndexed(int index, BindingHolder holder) {
        super.onVisibilityStateChanged(index, holder);
    }

    @Override
    public ProjectReportTypeItemModel setType(ReportType type) {
        this.onMutation();
        // The type is stored as the inherited project info, which equals, hashCode and toString
        // read back.
        super.setProjectInfo(type);
        return this;
    }

    /**
     * Equal when the base state matches, the project info is equal or both null, the callback and
     * clear action are both present or both absent, and the info-icon and enabled flags agree.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ProjectReportTypeItemModel)) return false;
        if (!super.equals(o)) return false;
        ProjectReportTypeItemModel that = (ProjectReportTypeItemModel) o;
        if (getProjectInfo() != null ? !getProjectInfo().equals(that.getProjectInfo()) : that.getProjectInfo() != null)
            return false;
        if ((onClicked == null) != (that.onClicked == null)) return false;
        if ((getClearAction() == null) != (that.getClearAction() == null)) return false;
        if (hasInfoIcon() != that.hasInfoIcon()) return false;
        return getEnabled() == that.getEnabled();
    }


    @Override
    public int hashCode() {
        // Seed: base hash times 28629151 plus the project-info hash. The following lines each
        // multiply by 31 and add a 0 or 1 flag.
        int result = super.hashCode() * 28629151;
        result = result + (getProjectInfo() != null ? getProjectInfo().hashCode() : 0);
        // Example: a seed of 0 with every flag set gives 1, then 32, 993 and 30784.
        result = 31 * result + (onClicked != null ? 1 : 0);
        result = 31 * result + (getClearAction() != null ? 1 : 0);
        result = 31 * result + (hasInfoIcon() ? 1 : 0);
        result = 31 * result + (getEnabled() ? 1 : 0);
        return result;
    }



    @Override
    public String toString() {
        // Prints the type and two flags ahead of the base description. The callback is left out.
        return "ProjectReportTypeItemModel_{" +
                "type=" + getProjectInfo() +
                ", hasInvalidValue=" + hasInfoIcon() +
                ", enabled=" + getEnabled() +
                "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
