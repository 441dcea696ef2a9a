/*
 * Describes one Epoxy list item for a text field holding a title, its maximum length, an invalid
 * flag, a force-update flag and a callback. Callers configure it through chained setters, each of
 * which runs onMutation before writing state, then add it to an EpoxyController through addTo.
 * addTo also registers the model for debug validation, and the pre- and post-bind hooks then
 * compare the current state, as captured by hashCode, so they fail if the model changed after
 * being added or while binding. equals and hashCode let Epoxy tell a changed item from an
 * unchanged one.
 */
package app.forms;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * Model for the job title field of the job info form
 */
public class JobInfoTitleItemModel extends FormFieldModelBase implements com.airbnb.epoxy.GeneratedModel, TextFieldModelBuilder {

    /**
     * Narrows the return type to this class so a builder chain keeps access to every setter here;
     * id(long) below does the same.
     */
    @Override
    public JobInfoTitleItemModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    /**
     * Epoxy uses this to decide whether a re-emitted item needs rebinding. super.equals covers
     * base-class state first. onChanged is compared only by null-ness, so swapping one callback
     * for another never counts as a change.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof JobInfoTitleItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        JobInfoTitleItemModel that = (JobInfoTitleItemModel) o;
        if (text != null ? !text.equals(that.text) : that.text != null) {
            return false;
        }
        if (getMaxLength() != that.getMaxLength()) {
            return false;
        }
        if (hasInvalidValue() != that.hasInvalidValue()) {
            return false;
        }
        if (getForceUpdate() != that.getForceUpdate()) {
            return false;
        }
        if ((onChanged == null) != (that.onChanged == null)) {
            return false;
        }
        return true;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Runs after the base addTo so the model is already in the controller when its state is
        // recorded for the later bind checks.
        addWithDebugValidation(controller);
    }

    /**
     * Must hash the same fields as equals, and it is the value the bind checks compare against.
     * Example: super hash 0, null text, max length 50, both flags false and no callback give 0,
     * then 50, 1550, 48050 and finally 1489550.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        // 28629151 == 31^5
        result = 28629151 * result + (text != null ? text.hashCode() : 0);
        result = 31 * result + getMaxLength();
        result = 31 * result + (hasInvalidValue() ? 1 : 0);
        result = 31 * result + (getForceUpdate() ? 1 : 0);
        result = 31 * result + (onChanged != null ? 1 : 0);
        return result;
    }

    @Override
    public void handlePostBind(Object object, int position) {
        // The cast assumes Epoxy passes a BindingHolder; any other object throws
        // ClassCastException.
        failIfChangedDuringBind((BindingHolder) object, position);
    }

    public void failIfChangedDuringBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder holder, Object object, int position) {
        // Runs before bind and fails if any hashed field changed between addTo and binding.
        failIfChangedBeforeBind(holder, (BindingHolder) object, position);
    }

    public void failIfChangedBeforeBind(com.airbnb.epoxy.EpoxyViewHolder holder, BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public String toString() {
        return "JobInfoTitleItemModel_{" +
                "text=" + text +
                ", maxLength=" + getMaxLength() +
                ", hasInvalidValue=" + hasInvalidValue() +
                ", invalidateText=" + getForceUpdate() +
                "}" + super.toString();
    }


    /**
     * The visibility and unbind methods only forward to the base class.
     */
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
    public JobInfoTitleItemModel setText(String text) {
        // onMutation comes before the write so a change rejected on an already-added model leaves
        // the old text in place.
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    public JobInfoTitleItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public JobInfoTitleItemModel setOnValidated(Function1 onChanged) {
        // Only whether a callback is set, not which one, affects equals and hashCode.
        onMutation();
        this.onChanged = onChanged;
        return this;
    }
}
