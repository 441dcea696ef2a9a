/*
 * Epoxy list model for an error row that sets ErrorDetails and a retry callback on top of
 * ErrorItemModel, writing the fields directly after onMutation(). addTo records the model's hash,
 * and the pre- and post-bind hooks check that it is unchanged, throwing under Epoxy's debug
 * validation otherwise. errorDetails is compared by value in equals.
 */
package app.auth.model;

import app.cache2.ErrorDetails;
import kotlin.jvm.functions.Function0;
import viewbinding.BindingHolder;

public class ErrorItemModel2 extends ErrorItemModel implements com.airbnb.epoxy.GeneratedModel, ErrorItemModelBuilder {

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object,
                    int position) {
        // Called by the Epoxy adapter before binding; the cast requires a BindingHolder.
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);

    }

    @Override
    public ErrorItemModel2 errorDetails(ErrorDetails errorDetails) {
        // onMutation() runs before the field is written, as in the other property setters. setKey and W4
        // skip it.
        onMutation();
        this.errorDetails = errorDetails;
        return this;
    }

    @SuppressWarnings("unused")
    public void onModelChangedDuringBind(BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed during the bind call.", position);
    }

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePostBind(
            Object object, int position) {
        // Runs after binding and catches field changes made during bind that bypassed
        // onMutation(), by comparing hashes.
        onModelChangedDuringBind((BindingHolder) object, position);
    }

    @SuppressWarnings("unused")
    public void onModelChangedBeforeBind(
            com.airbnb.epoxy.EpoxyViewHolder viewHolder,
            BindingHolder object, int position) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ErrorItemModel2 id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public ErrorItemModel2 setKey(CharSequence key) {
        // Hashes the key text into the long id through Epoxy's CharSequence overload; a later
        // id(long) call replaces it.
        super.id(key);
        return this;
    }

    @Override
    public ErrorItemModel2 onRetry(Function0 onRetry) {
        onMutation();
        this.onRetry = onRetry;
        return this;
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBoundsChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth,    BindingHolder object) {
        // Visibility callback forwarded unchanged to the base class's onVisibilityChanged.
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBindIndex(int position, BindingHolder object) {
        // Passes its int as the state argument of the base onVisibilityStateChanged.
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    @SuppressWarnings({"deprecation", "unchecked"})
    public void unbind(BindingHolder object) {
        // Delegates holder cleanup to the base class; no state is reset here.
        super.unbind(object);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // Follows super.addTo and stores the controller and hashCode that the bind-time checks
        // compare against.
        addWithDebugValidation(modelCollector);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ErrorItemModel2)) return false;
        if (!super.equals(o)) return false;

        ErrorItemModel that = (ErrorItemModel2) o;

        // Null-safe: both null counts as equal; otherwise ErrorDetails.equals decides.
        if ((errorDetails != null ? !errorDetails.equals(that.errorDetails)
                : that.errorDetails != null)) return false;
        // Like the chip and submit-button models, the retry callback is compared only by whether it is set, so
        // two distinct lambdas do not make the models unequal.
        if (((onRetry == null) != (that.onRetry == null)))
            return false;

        return true;
    }


    @Override
    public int hashCode() {
        // 923521 equals 31^4; with errorDetails null and onRetry set the result is
        // super.hashCode() times 31^6 plus 1, with int wraparound.
        int result = super.hashCode() * 923521;
        result = 31 * result + (errorDetails != null ? errorDetails.hashCode() : 0);
        // Hashes only whether onRetry is set, matching equals. Changing one without the other breaks the
        // equals/hashCode contract.
        result = 31 * result + (onRetry != null ? 1 : 0);
        return result;
    }



    @Override
    public String toString() {
        // Only errorDetails is printed; the retry callback is omitted.
        return "ErrorItemModel_{"
               + "errorDetails=" + errorDetails
               + "}"
               + super.toString();
    }
}
