/*
 * Epoxy list model for one ActiveWorkSite.Project, extending ProjectModel. Setters call onMutation
 * first, write their value and return this model for chaining; the work-site name is not kept in
 * its own field but handed to the superclass as its filter text. equals and hashCode combine the
 * superclass state with the project and that filter text, so the controller's diff rebinds a row
 * only when one of them changes. The model must be fully set up before addTo, since the bind hooks
 * fail on any later change.
 */
package app.crew.marker;

import app.timecard9.ActiveWorkSite;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import viewbinding.BindingHolder;

public class ProjectModel2 extends ProjectModel implements GeneratedModel<BindingHolder>, ProjectModelBuilder {
    @Override
    public ProjectModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ProjectModel2 id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public ProjectModel2 project(ActiveWorkSite.Project project) {
        onMutation();
        this.project = project;
        return this;
    }

    @Override
    public ProjectModel2 workSiteName(String workSiteName) {
        onMutation();
        super.setFilterText(workSiteName);
        return this;
    }

    @Override
    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void onVisibilityStateChanged(int previouslyVisibleItem, BindingHolder object) {
        super.onVisibilityStateChanged(previouslyVisibleItem, object);
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ProjectModel2)) {
            return false;
        }
        if (!super.equals(other)) {
            return false;
        }
        ProjectModel2 that = (ProjectModel2) other;
        if (this.project != null ? !this.project.equals(that.project) : that.project != null) {
            return false;
        }
        // Same null rule as the project check: two null filter texts match, a null against a
        // non-null one does not.
        if (getFilterText() != null) {
            if (!getFilterText().equals(that.getFilterText())) {
                return false;
            }
        } else if (that.getFilterText() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: project null and filter text null gives super.hashCode() times 28629151 times
        // 31, plus 0.
        int result = ((super.hashCode() * 28629151) + (this.project != null ? this.project.hashCode() : 0)) * 31;
        return result + (getFilterText() != null ? getFilterText().hashCode() : 0);
    }

    @Override
    public String toString() {
        return "CrewMarkerInfoProjectModel_{project=" + this.project + ", workSiteName=" + getFilterText() + "}" + super.toString();
    }

    @Override
    public void handlePostBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }
}
