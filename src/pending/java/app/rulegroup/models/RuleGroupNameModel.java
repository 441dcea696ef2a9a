/*
 * Describes the rule-group name text field as an Epoxy model on RuleGroupNameModelBase. Its
 * setters for text, read-only state and text listener call onMutation before writing, addTo turns
 * on debug validation, and the bind hooks throw if hashCode changed since the add. equals and
 * hashCode use the text, getMaxLength, hasInvalidValue, isForceUpdate and whether a listener is
 * set.
 */
package app.rulegroup.models;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * Epoxy model for the rule group name field
 */
public class RuleGroupNameModel extends RuleGroupNameModelBase implements com.airbnb.epoxy.GeneratedModel, RuleGroupNameModelBuilder {

    @Override
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder previousModel, Object object, int position) {
        // Narrows the holder to BindingHolder before the typed overload runs; another type throws
        // ClassCastException.
        handlePreBind(previousModel, (BindingHolder) object, position);
    }

    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder previousModel, BindingHolder object, int position) {
        // Passes when the model was never added with validation; otherwise throws if hashCode
        // differs from its value at add time.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        handlePostBind((BindingHolder) object, position);
    }

    public void handlePostBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        // Records the controller and current hashCode; later setter calls then fail in onMutation.
        addWithDebugValidation(controller);
    }

    @Override
    public RuleGroupNameModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public RuleGroupNameModel id(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public RuleGroupNameModel text(String text) {
        onMutation();
        // Writes the inherited text field directly; text is compared by value in equals, so new
        // text makes the model differ.
        super.text = text;
        return this;
    }

    @Override
    public RuleGroupNameModel maxLength(boolean readOnly) {
        onMutation();
        super.setReadOnly(readOnly);
        return this;
    }

    @Override
    public RuleGroupNameModel listener(
            Function1 onTextChanged) {
        onMutation();
        // Only the presence of onTextChanged counts in equality, so replacing one non-null
        // listener with another leaves the model equal and the row is not rebound.
        this.onTextChanged = onTextChanged;
        return this;
    }


    public void onVisibilityChanged(float x, float y, int width, int height, BindingHolder viewBindingHolder) {
        super.onVisibilityChanged(x, y, width, height, viewBindingHolder);
    }


    public void onVisibilityStateChanged(int position, BindingHolder viewBindingHolder) {
        super.onVisibilityStateChanged(position, viewBindingHolder);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RuleGroupNameModel)) {
            return false;
        }
        if (!super.equals(o)) { return false; }
        RuleGroupNameModel that = (RuleGroupNameModel) o;
        // A null text equals only another null text.
        if (text != null ? !text.equals(that.text) : that.text != null) { return false; }
        if (getMaxLength() != that.getMaxLength()) { return false; }
        if (hasInvalidValue() != that.hasInvalidValue()) { return false; }
        if (isForceUpdate() != that.isForceUpdate()) { return false; }
        if ((onTextChanged == null) != (that.onTextChanged == null)) { return false; }

        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result + (text != null ? text.hashCode() : 0);
        // getMaxLength is an int added directly, so a value of 50 adds 50 at this step before the
        // next multiply by 31.
        result = 31 * result + getMaxLength();
        result = 31 * result + (hasInvalidValue() ? 1 : 0);
        result = 31 * result + (isForceUpdate() ? 1 : 0);
        result = 31 * result + (onTextChanged != null ? 1 : 0);
        return result;
    }


    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        // The label invalidateText reports isForceUpdate; the listener is not printed.
        return "RuleGroupNameModel_{" +
                "text=" + text +
                ", maxLength=" + getMaxLength() +
                ", hasInvalidValue=" + hasInvalidValue() +
                ", invalidateText=" + isForceUpdate() +
                "}" + super.toString();
    }


}
