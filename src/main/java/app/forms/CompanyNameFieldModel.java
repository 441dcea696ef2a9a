/*
 * Epoxy list model for an editable text field that holds text, a one-argument change callback and
 * the flags it inherits from FieldModelBase, with chainable setters from its builder interface.
 * Each setter that changes bound state calls onMutation before writing. addTo registers the model
 * and then turns on debug validation, and handlePreBind and handlePostBind later check that the
 * hashed state has not changed since the model was added. equals and hashCode read the same
 * fields, so a new bound field must go into both, or the checks and list diffing will miss it.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

public class CompanyNameFieldModel extends FieldModelBase implements GeneratedModel, CompanyNameFieldModelBuilder {

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object object, int position) {
        // The holder arrives as Object and is cast here, so binding this model to any other holder
        // type fails with ClassCastException.
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);
    }

    @Override
    public void addTo(EpoxyController controller) {
        super.addTo(controller);
        // This call comes after super.addTo so that the state recorded for validation is the state
        // of the model as added; both bind-time checks depend on it.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(Object object, int position) {
        onModelChangedDuringBind((BindingHolder) object, position);
    }

    public void onModelChangedBeforeBind(EpoxyViewHolder viewHolder, BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    public void onModelChangedDuringBind(BindingHolder holder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    @Override
    public CompanyNameFieldModel withFlag(boolean value) {
        // The boolean is written through setReadOnly, so it reaches the view as the read-only
        // state and not as a separate flag.
        onMutation();
        super.setReadOnly(value);
        return this;
    }

    @Override
    public CompanyNameFieldModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public CompanyNameFieldModel withId(CharSequence key) {
        super.id(key);
        return this;
    }

    @Override
    public CompanyNameFieldModel withCallbackFunction(Function1 value) {
        // Like every state setter here, onMutation runs before the field changes, so Epoxy's
        // mutation guard sees the change before it happens.
        onMutation();
        this.onChanged = value;
        return this;
    }

    public void dispatchVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth, int visibleHeight, int visibleWidth, BindingHolder holder) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, holder);
    }

    public void dispatchVisibilityStateChanged(int visibilityState, BindingHolder holder) {
        super.onVisibilityStateChanged(visibilityState, holder);
    }

    @Override
    public CompanyNameFieldModel withText(String text) {
        onMutation();
        this.text = text;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CompanyNameFieldModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        CompanyNameFieldModel that = (CompanyNameFieldModel) o;
        if (this.text != null) {
            if (!this.text.equals(that.text)) {
                return false;
            }
        } else if (that.text != null) {
            return false;
        }
        if (getMaxLength() != that.getMaxLength()) {
            return false;
        }
        if (hasInfoIcon() != that.hasInfoIcon()) {
            return false;
        }
        if (getForceUpdate() != that.getForceUpdate()) {
            return false;
        }
        // The callback counts only by whether it is null, so swapping one non-null callback for
        // another leaves two models equal and causes no rebind.
        return (this.onChanged == null) == (that.onChanged == null);
    }


    @Override
    public int hashCode() {
        int onChangedHash;
        int forceUpdateHash = 1;
        // Worked example with a super hash of 0, null text, maxLength 50, no info icon,
        // forceUpdate true and a callback set: ((50*31)+0)*31 = 48050, then (48050+1)*31 =
        // 1489581, plus 1 gives 1489582; int overflow wraps silently.
        int result = ((((((super.hashCode() * 28629151) + (this.text != null ? this.text.hashCode() : 0)) * 31) + getMaxLength()) * 31) + (hasInfoIcon() ? 1 : 0)) * 31;
        if (!getForceUpdate()) {
            forceUpdateHash = 0;
        }
        // forceUpdate and the callback each add 0 or 1, which matches the true/false and
        // null/non-null tests in equals.
        result = (result + forceUpdateHash) * 31;
        if (this.onChanged != null) {
            onChangedHash = 1;
        } else {
            onChangedHash = 0;
        }
        return result + onChangedHash;
    }



    @Override
    public String toString() {
        return "CompanyNameFieldModel_{text=" + this.text + ", maxLength=" + getMaxLength() + ", hasInvalidValue=" + hasInfoIcon() + ", invalidateText=" + getForceUpdate() + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder holder) {
        super.unbind(holder);
    }
}
