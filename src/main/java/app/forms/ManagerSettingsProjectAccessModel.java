/*
 * Epoxy list model for a project-access row that keeps two choices on its DualLabelModel parent. A
 * ProjectAccessLevel is stored as the primary option and a ProjectHoursAccess as the secondary.
 * The builder setters named for dates and validators store these choices and a two-argument change
 * callback. Each calls onMutation first and returns the model for chaining. Epoxy's visibility
 * callbacks enter through the overridden onVisibilityChanged and onVisibilityStateChanged, pass
 * through the handle methods and end in the parent's versions. The bind hooks check the state
 * recorded at addTo. equals and hashCode cover both options, the invalid-value flag and whether
 * the callback is present.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;
import app.access.ProjectAccessLevel;
import app.access.ProjectHoursAccess;
import viewbinding.BindingHolder;

public class ManagerSettingsProjectAccessModel extends DualLabelModel implements GeneratedModel, ValidatedRangeItemModelBuilder {
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
        handleChangeBeforeBind(holder, (BindingHolder)object, position);
    }

    public void handleChangeDuringBind(final BindingHolder object, final int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void handleChangeBeforeBind(final EpoxyViewHolder epoxyHolder,
            final BindingHolder holder, final int previouslyBoundModels) {
        // This is reached from handlePreBind. Epoxy fails with this message if any field counted
        // by hashCode changed after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previouslyBoundModels);
    }

    @Override
    public void addTo(final EpoxyController controller) {
        super.addTo(controller);
        // This runs after super.addTo so the bind checks compare against the attached model's
        // state.
        addWithDebugValidation(controller);
    }

    @Override
    public ManagerSettingsProjectAccessModel id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public void handlePostBind(final Object object, final int n) {
        handleChangeDuringBind((BindingHolder)object, n);
    }

    @Override
    public ManagerSettingsProjectAccessModel setTextSequence(final CharSequence labelText) {
        // The label text serves only as the model's Epoxy id. No label field is written.
        super.id(labelText);
        return this;
    }

    @Override
    public ManagerSettingsProjectAccessModel setOnDateChanged(final Function2 onDateChanged) {
        super.onMutation();
        // The date-change callback passed in becomes the parent's onPermissionChanged field.
        super.onPermissionChanged = onDateChanged;
        return this;
    }

    @Override
    public void onVisibilityChanged(final float x, final float y, final int width, final int height, final BindingHolder object) {
        // Epoxy's visibility event is routed through handleVisibilityChange and from there to the
        // parent's version.
        handleVisibilityChange(x, y, width, height, (BindingHolder)object);
    }

    public void handleVisibilityChange(final float x, final float y, final int width, final int height,
            final BindingHolder object) {
        super.onVisibilityChanged(x, y, width, height, object);
    }

    @Override
    public void onVisibilityStateChanged(final int n, final BindingHolder object) {
        // The int state from Epoxy is passed on as totalScrollX and reaches the parent unchanged.
        handleScrollChange(n, (BindingHolder)object);
    }

    public void handleScrollChange(final int totalScrollX, final BindingHolder object) {
        super.onVisibilityStateChanged(totalScrollX, object);
    }

    @Override
    public ManagerSettingsProjectAccessModel setStartValidator(final ProjectAccessLevel startValidator) {
        super.onMutation();
        // The start-validator argument is the ProjectAccessLevel, stored as the parent's primary
        // option.
        super.setPrimaryOption(startValidator);
        return this;
    }

    @Override
    public ManagerSettingsProjectAccessModel setEndValidator(final ProjectHoursAccess endValidator) {
        super.onMutation();
        // The end-validator argument is the ProjectHoursAccess, stored as the parent's secondary
        // option.
        super.setSecondaryOption(endValidator);
        return this;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) { return true; }
        if (!(other instanceof ManagerSettingsProjectAccessModel)) { return false; }
        if (!super.equals(other)) { return false; }
        final ManagerSettingsProjectAccessModel that = (ManagerSettingsProjectAccessModel)other;
        that.getClass();
        // Options compare with equals and count as equal when both are null. The invalid-value
        // flag is read through the parent's getter.
        if ((this.getPrimaryOption() != null) ? !this.getPrimaryOption().equals(that.getPrimaryOption()) : (that.getPrimaryOption() != null)) { return false; }
        if ((this.getSecondaryOption() != null) ? !this.getSecondaryOption().equals(that.getSecondaryOption()) : (that.getSecondaryOption() != null)) { return false; }
        // Listeners are compared only by whether they are set.
        if ((super.onPermissionChanged == null) != (that.onPermissionChanged == null)) { return false; }
        if (this.getHasInvalidValue() != that.getHasInvalidValue()) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The fields are hashed in the same order that equals checks them, so models that compare
        // equal also hash equally. A null option adds 0. For example, with parent hash h, both
        // options null, a callback set and no invalid value, the result is 31 * (31 * 31 *
        // 28629151 * h + 1).
        result = 28629151 * result + ((this.getPrimaryOption() != null) ? this.getPrimaryOption().hashCode() : 0);
        result = 31 * result + ((this.getSecondaryOption() != null) ? this.getSecondaryOption().hashCode() : 0);
        result = 31 * result + ((super.onPermissionChanged != null) ? 1 : 0);
        result = 31 * result + (this.getHasInvalidValue() ? 1 : 0);
        return result;
    }


    @Override
    public void unbind(final BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        // The two options are labelled as project access and its permission, followed by the
        // invalid-value flag and the parent's text.
        return "ManagerSettingsProjectAccess_{projectAccess=" + this.getPrimaryOption() + ", projectAccessPermission=" + this.getSecondaryOption() + ", hasInvalidValue=" + this.getHasInvalidValue() + "}" + super.toString();
    }
}
