package app.presentation;

import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.G_2;
import com.airbnb.epoxy.p_2;

import app.model.ProjectInfo;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

public class ProjectMultiSelectItemModel extends ProjectListItemModel implements G_2, ProjectMultiSelectBuilder {

    /**
     * Routes to the before-bind hook, which reports the change through n5 with the position.
     */
    @Override
    public void A4(C_2 viewHolder, Object object, int position) {
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    @Override
    public boolean isSelected() {
        return super.isSelected();
    }

    public void onModelChangedDuringBind(BindingHolder holder, int position) {
        super.n5("The model was changed during the bind call.", position);
    }

    public void onModelChangedBeforeBind(C_2 controller, BindingHolder holder, int position) {
        super.n5("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ProjectMultiSelectItemModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public ProjectMultiSelectItemModel setQuery(CharSequence query) {
        super.X4(query);
        return this;
    }

    @Override
    public void J4(p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

    /**
     * Stores the value through setSelected, so isSelected() reads it back.
     */
    @Override
    public ProjectMultiSelectItemModel setSelectable(boolean selectable) {
        // Every setter calls e5() before changing state; new setters should keep that order.
        e5();
        super.setSelected(selectable);
        return this;
    }

    /**
     * Routes to the during-bind hook, which reports through n5 in the same way.
     */
    @Override
    public void K0(Object object, int index) {
        onModelChangedDuringBind((BindingHolder) object, index);
    }

    @Override
    public ProjectMultiSelectItemModel setOnClick(Function1 onClicked) {
        e5();
        this.onClicked = onClicked;
        return this;
    }

    public void layoutItem(float left, float top, int index, int width, BindingHolder holder) {
        super.v5(left, top, index, width, holder);
    }

    public void onSelectionChanged(int index, BindingHolder holder) {
        super.w5(index, holder);
    }

    /**
     * This may be used to chain methods.
     */
    @Override
    public ProjectMultiSelectItemModel setProject(ProjectInfo project) {
        e5();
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
        if (this.project != null ? !this.project.equals(that.project) : that.project != null) {
            return false;
        }
        if (this.isSelected() != ((ProjectMultiSelectItemModel) that).isSelected()) {
            return false;
        }
        // Only whether onClicked is set counts, not which function it holds, so replacing one
        // click handler with another leaves the models equal.
        return (this.onClicked == null) == (((ProjectMultiSelectItemModel) that).onClicked == null);
    }

    @Override
    public void h5(float x2, float y2, int w2, int h2, Object object) {
        layoutItem(x2, y2, w2, h2, (BindingHolder) object);
    }

    /**
     * Uses the same fields as equals (project, selection, onClicked presence), so equal models
     * hash equally. Keep the two methods in step.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode() * 28629151;
        result = 31 * (result + (project != null ? project.hashCode() : 0));
        result = 31 * (result + (isSelected() ? 1 : 0));
        return result + (onClicked != null ? 1 : 0);
    }

    @Override
    public void i5(int index, Object object) {
        onSelectionChanged(index, (BindingHolder) object);
    }

    @Override
    public void m5(Object object) {
        z5((BindingHolder) object);
    }

    /**
     * Lists only project and selection; onClicked is left out.
     */
    @Override
    public String toString() {
        return "ProjectMultiSelectItemModel_{project=" + project + ", isSelected=" + isSelected() + "}" + super.toString();
    }

    @Override
    public void z5(BindingHolder holder) {
        super.z5(holder);
    }
}
