/*
 * Epoxy list model for a space row with a background color, built on SpaceBackgroundModel.
 * setBackgroundColor checks for mutation before storing the nullable color through the base
 * setter, and the bind hooks check that the hash is unchanged since addTo. equals and hashCode
 * compare the default color and the background color, so a change to either makes a new row state.
 */
package app.auth.model;

import viewbinding.BindingHolder;

public class SpaceWithBackgroundItemModel extends SpaceBackgroundModel implements com.airbnb.epoxy.GeneratedModel, SpaceWithBackgroundItemModelBuilder {

    @Override // com.airbnb.epoxy.GeneratedModel
    public void handlePreBind(com.airbnb.epoxy.EpoxyViewHolder viewHolder, Object object,
                    int position) {
        // Called before bind; the cast requires a BindingHolder and the check then compares
        // hashes.
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);

    }

    @Override
    public SpaceWithBackgroundItemModel setBackgroundColor(Integer backgroundColor) {
        // onMutation() runs before the write; setKey and W4 do not call it.
        onMutation();
        // Stores the value through setBackgroundColor2; null is accepted and handled by the
        // null-safe equals and hashCode below.
        super.setBackgroundColor2(backgroundColor);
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
    public SpaceWithBackgroundItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public SpaceWithBackgroundItemModel setKey(CharSequence key) {
        // Hashes the key text into the long id via Epoxy's CharSequence overload.
        super.id(key);
        return this;
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBoundsChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth,    BindingHolder object) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBindIndex(int position, BindingHolder object) {
        super.onVisibilityStateChanged(position, object);
    }

    @Override
    @SuppressWarnings({"deprecation", "unchecked"})
    public void unbind(BindingHolder object) {
        // Cleanup is left to SpaceBackgroundModel.
        super.unbind(object);
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController modelCollector) {
        super.addTo(modelCollector);
        // Stores the controller and hash that the bind-time checks use; runs after super.addTo.
        addWithDebugValidation(modelCollector);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpaceWithBackgroundItemModel)) return false;
        if (!super.equals(o)) return false;

        SpaceBackgroundModel that = (SpaceWithBackgroundItemModel) o;

        // The default color is compared directly, the nullable background color through equals
        // with a null check.
        if (getDefaultColor() != that.getDefaultColor()) return false;
        if ((getBackgroundColor() != null ? !getBackgroundColor().equals(that.getBackgroundColor())
                : that.getBackgroundColor() != null)) return false;

        return true;
    }


    @Override
    public int hashCode() {
        int result = super.hashCode() * 923521;
        // With default color 5 and a null background color, the result is super.hashCode() times
        // 31^6 plus 155, wrapping on overflow.
        result = 31 * result + getDefaultColor();
        result = 31 * result + (getBackgroundColor() != null ? getBackgroundColor().hashCode() : 0);
        return result;
    }



    @Override
    public String toString() {
        // In the output, backgroundColor holds getDefaultColor() and backgroundColorAttr holds
        // getBackgroundColor().
        return "SpaceWithBackgroundItemModel_{"
               + "backgroundColor=" + getDefaultColor()
               + ", backgroundColorAttr=" + getBackgroundColor()
               + "}"
               + super.toString();
    }
}
