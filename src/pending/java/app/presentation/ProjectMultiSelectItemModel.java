/*
 * An Epoxy list model for one selectable project row, built by chained setters over
 * ProjectListItemModel. Each setter calls onMutation() before changing project, selection or the
 * click handler. The pre-bind and post-bind hooks run Epoxy's check that the model was not changed
 * after it was added. equals and hashCode cover project, selection and whether a click handler is
 * set, so Epoxy can decide when to rebind.
 */
package app.presentation;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import com.airbnb.epoxy.EpoxyController;

import app.model.ProjectInfo;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

public class ProjectMultiSelectItemModel extends ProjectListItemModel implements GeneratedModel, ProjectMultiSelectBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        // Epoxy calls this before binding; the holder object is cast to BindingHolder for the
        // check.
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    public void onModelChangedDuringBind(BindingHolder holder, int position) {
        super.validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder controller, BindingHolder holder, int position) {
        super.validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ProjectMultiSelectItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProjectMultiSelectItemModel setQuery(CharSequence query) {
        // The query is not stored; it becomes the model id through super.id, so rows with the same
        // query text get the same id.
        super.id(query);
        return this;
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // The model is added first, then addWithDebugValidation registers it for the
        // change-after-add checks.
        addWithDebugValidation(controller);
    }

    @Override
    public ProjectMultiSelectItemModel setSelectable(boolean selectable) {
        // Every setter calls onMutation() before changing state; new setters should keep that order.
        onMutation();
        // The selectable flag is stored as the selected state, so isSelected() later reports this
        // value.
        super.setSelected(selectable);
        return this;
    }

    @Override
    public void handlePostBind(Object object, int index) {
        onModelChangedDuringBind((BindingHolder) object, index);
    }

    @Override
    public ProjectMultiSelectItemModel setOnClick(Function1 onClicked) {
        onMutation();
        this.onClicked = onClicked;
        return this;
    }

    public void layoutItem(float left, float top, int index, int width, BindingHolder holder) {
        super.onVisibilityChanged(left, top, index, width, holder);
    }

    public void onSelectionChanged(int index, BindingHolder holder) {
        super.onVisibilityStateChanged(index, holder);
    }

    /**
     * This may be used to chain methods.
     */
    @Override
    public ProjectMultiSelectItemModel setProject(ProjectInfo project) {
        onMutation();
        this.project = project;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof ProjectMultiSelectItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        ProjectMultiSelectItemModel that = (ProjectMultiSelectItemModel) o;
        // project is compared with null-safe equals, so two null projects count as equal.
        if (this.project != null ? !this.project.equals(that.project) : that.project != null) {
            return false;
        }
        if (this.isSelected() != ((ProjectMultiSelectItemModel) that).isSelected()) {
            return false;
        }
        // onClicked is compared only as null versus non-null, so two different handlers still
        // count as equal.
        return (this.onClicked == null) == (((ProjectMultiSelectItemModel) that).onClicked == null);
    }


    @Override
    public int hashCode() {
        // It combines the same parts that equals checks. A non-null onClicked adds exactly 1 and a
        // selected row adds 1 before the multiply by 31, so equal models get equal hashes.
        int result = super.hashCode() * 28629151;
        result = 31 * (result + (project != null ? project.hashCode() : 0));
        result = 31 * (result + (isSelected() ? 1 : 0));
        return result + (onClicked != null ? 1 : 0);
    }



    @Override
    public String toString() {
        // onClicked is left out of the text; only project and selection are shown, followed by the
        // parent's string.
        return "ProjectMultiSelectItemModel_{project=" + project + ", isSelected=" + isSelected() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
