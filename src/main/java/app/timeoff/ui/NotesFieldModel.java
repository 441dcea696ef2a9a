/*
 * Epoxy list model for the notes text field, built on NotesFieldModelBase and configured through
 * setMaxLength2, validator and text. Each setter calls onMutation before writing. addTo records
 * the model so the pre-bind and post-bind checks can detect later changes. The GeneratedModel
 * interface is parameterized with BindingHolder, so the typed bind hooks receive the holder
 * directly without a cast. equals and hashCode compare the text, the maximum length, the info-icon
 * and force-update flags, and whether a change callback is set.
 */
package app.timeoff.ui;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

public class NotesFieldModel extends NotesFieldModelBase implements com.airbnb.epoxy.GeneratedModel<BindingHolder>, NotesFieldModelBuilder {

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void handlePostBind(BindingHolder object, int position) {
        // Throws if the bind call itself changed any field that equals or hashCode reads.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public void onVisibilityStateChanged(int visibilityState, BindingHolder object) {
        super.onVisibilityStateChanged(visibilityState, object);
    }

    public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public NotesFieldModel setKey(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public NotesFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NotesFieldModel setMaxLength2(int maxLength) {
        this.onMutation();
        // The limit is passed to the superclass setter and read back through getMaxLength in
        // equals, hashCode and toString.
        super.setMaxLength(maxLength);
        return this;
    }

    @Override
    public NotesFieldModel validator(Function1 validator) {
        this.onMutation();
        // The function passed as validator is stored in onChanged, and equals checks that field
        // only for presence.
        this.onChanged = validator;
        return this;
    }

    @Override
    public NotesFieldModel text(String text) {
        this.onMutation();
        this.text = text;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof NotesFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        NotesFieldModel that = (NotesFieldModel) o;
        if (this.text != null ? !this.text.equals(that.text) : that.text != null) {
            return false;
        }
        if (this.getMaxLength() != that.getMaxLength()) {
            return false;
        }
        if (this.hasInfoIcon() != that.hasInfoIcon()) {
            return false;
        }
        // getForceUpdate is part of equality, so flipping it alone makes the models differ and
        // causes a rebind.
        if (this.getForceUpdate() != that.getForceUpdate()) {
            return false;
        }
        return (this.onChanged == null) == (that.onChanged == null);
    }

    @Override
    public int hashCode() {
        // 31^4
        int result = super.hashCode() * 923521;
        result = 31 * result + (this.text != null ? this.text.hashCode() : 0);
        // The maximum length is added as its raw int value: a limit of 500 adds 500 at this step
        // before the next multiplication by 31.
        result = 31 * result + this.getMaxLength();
        result = 31 * result + (this.hasInfoIcon() ? 1 : 0);
        result = 31 * result + (this.getForceUpdate() ? 1 : 0);
        result = 31 * result + (this.onChanged != null ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        // getForceUpdate is printed under invalidateText, and hasInfoIcon under hasInvalidValue.
        return "TimeOffRequestNotesFieldModel_{" +
                "text=" + this.text +
                ", maxLength=" + this.getMaxLength() +
                ", hasInvalidValue=" + this.hasInfoIcon() +
                ", invalidateText=" + this.getForceUpdate() +
                "}" +
                super.toString();
    }
}
