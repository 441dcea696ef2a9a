/*
 * Epoxy list model for a time-card access row. Its single choice, a ProjectAccessSelector, is the
 * selected option of its LabeledOptionModel parent. The setters call onMutation before writing and
 * return the model, and the text given to setId becomes the Epoxy id. Visibility events enter
 * through the overridden Epoxy callbacks, go through handleVisibilityChange or handleScrollChange,
 * and reach the parent. The bind hooks check the state recorded by addTo. equals and hashCode
 * weigh the selection, the invalid-value flag and whether a change callback is present.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function2;
import app.access.ProjectAccessSelector;
import viewbinding.BindingHolder;

public class ManagerSettingsTimeCardAccessModel extends LabeledOptionModel implements GeneratedModel, ManagerSettingsTimeCardAccessBuilder {
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
        handleChangeBeforeBind(holder, (BindingHolder)object, position);
    }

    public void handleChangeDuringBind(final BindingHolder object, final int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void handleChangeBeforeBind(final EpoxyViewHolder epoxyHolder, final BindingHolder holder,
            final int previouslyBoundModels) {
        // This is reached from handlePreBind with the adapter position. Epoxy fails with this
        // message if the state changed after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previouslyBoundModels);
    }

    @Override
    public ManagerSettingsTimeCardAccessModel id(final long id) {
        super.id(id);
        return this;
    }

    @Override
    public ManagerSettingsTimeCardAccessModel setId(final CharSequence labelText) {
        // The label text goes to the parent's CharSequence id, so two rows with the same text get
        // the same Epoxy id.
        super.id(labelText);
        return this;
    }

    @Override
    public void addTo(final EpoxyController controller) {
        super.addTo(controller);
        // This comes after super.addTo so the bind checks compare against the state of the
        // attached model.
        addWithDebugValidation(controller);
    }

    @Override
    public ManagerSettingsTimeCardAccessModel setOnTimeCardAccessChanged(final Function2 onTimeCardAccessChanged) {
        super.onMutation();
        super.onTimeCardAccessChanged = onTimeCardAccessChanged;
        return this;
    }

    @Override
    public void handlePostBind(final Object object, final int n) {
        handleChangeDuringBind((BindingHolder)object, n);
    }

    @Override
    public void onVisibilityChanged(final float x, final float y, final int width, final int height, final BindingHolder object) {
        // The Epoxy callback is overridden only to pass through handleVisibilityChange. The parent
        // still does the work.
        handleVisibilityChange(x, y, width, height, (BindingHolder)object);
    }

    public void handleVisibilityChange(final float x, final float y, final int width, final int height,
            final BindingHolder object) {
        super.onVisibilityChanged(x, y, width, height, object);
    }

    @Override
    public void onVisibilityStateChanged(final int n, final BindingHolder object) {
        // The state value from Epoxy passes through handleScrollChange unchanged.
        handleScrollChange(n, (BindingHolder)object);
    }

    public void handleScrollChange(final int totalScrollX, final BindingHolder object) {
        super.onVisibilityStateChanged(totalScrollX, object);
    }

    @Override
    public ManagerSettingsTimeCardAccessModel setTimeCardAccess(final ProjectAccessSelector timeCardAccess) {
        super.onMutation();
        // The selector is stored through the parent's setter. getSelectedOption reads it back for
        // equals, hashCode and toString.
        super.setSelectedOption(timeCardAccess);
        return this;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) { return true; }
        if (!(other instanceof ManagerSettingsTimeCardAccessModel)) { return false; }
        if (!super.equals(other)) { return false; }
        final ManagerSettingsTimeCardAccessModel that = (ManagerSettingsTimeCardAccessModel)other;
        that.getClass();
        // A null selection equals only another null selection.
        if ((this.getSelectedOption() != null) ? !this.getSelectedOption().equals(that.getSelectedOption()) : (that.getSelectedOption() != null)) { return false; }
        // Listeners are compared only by whether they are set.
        if ((super.onTimeCardAccessChanged == null) != (that.onTimeCardAccessChanged == null)) { return false; }
        if (this.getHasInvalidValue() != that.getHasInvalidValue()) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // With parent hash h, selection hash s, a callback set and no invalid value, the result is
        // (31 * (28629151 * h + s) + 1) * 31, wrapping on int overflow.
        result = 28629151 * result + ((this.getSelectedOption() != null) ? this.getSelectedOption().hashCode() : 0);
        result = 31 * result + ((super.onTimeCardAccessChanged != null) ? 1 : 0);
        result = 31 * result + (this.getHasInvalidValue() ? 1 : 0);
        return result;
    }


    @Override
    public void unbind(final BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        // The selection and the invalid-value flag are printed ahead of the parent's text. The
        // callback is left out.
        return "ManagerSettingsTimeCardAccess_{timeCardAccess=" + this.getSelectedOption() + ", hasInvalidValue=" + this.getHasInvalidValue() + "}" + super.toString();
    }
}
