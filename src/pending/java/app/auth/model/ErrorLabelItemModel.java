package app.auth.model;

import viewbinding.BindingHolder;

/**
 * Builder-style model over InfoModel with no own fields. Only setKey and W4 configure it, and
 * equality comes from the superclass.
 */
public class ErrorLabelItemModel extends InfoModel implements com.airbnb.epoxy.G_2, ErrorLabelItemModelBuilder {

    public ErrorLabelItemModel(int i) {
        // The int is passed unchanged to the InfoModel constructor.
        super(i);
    }

    @Override // com.airbnb.epoxy.G_2
    public void A4(com.airbnb.epoxy.C_2 viewHolder, Object object,
                    int position) {
        // Throws ClassCastException if the holder is not a BindingHolder.
        onModelChangedBeforeBind(viewHolder, (BindingHolder) object, position);

    }

    @SuppressWarnings("unused")
    public void onModelChangedDuringBind(BindingHolder object, int position) {
        n5(
                "The model was changed during the bind call.", position);
    }

    @Override // com.airbnb.epoxy.G_2
    public void K0(
            Object object, int position) {
        onModelChangedDuringBind((BindingHolder) object, position);
    }

    @SuppressWarnings("unused")
    public void onModelChangedBeforeBind(
            com.airbnb.epoxy.C_2 viewHolder,
            BindingHolder object, int position) {
        n5(
                "The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public ErrorLabelItemModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public ErrorLabelItemModel setKey(CharSequence key) {
        super.X4(key);
        return this;
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBoundsChanged(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth,    BindingHolder object) {
        super.v5(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, object);
    }

    @SuppressWarnings({"deprecation", "unchecked"})
    public void onBindIndex(int position, BindingHolder object) {
        super.w5(position, object);
    }

    @Override
    @SuppressWarnings({"deprecation", "unchecked"})
    public void unbind(BindingHolder object) {
        super.unbind(object);
    }

    @Override
    public void J4(com.airbnb.epoxy.p_2 modelCollector) {
        super.J4(modelCollector);
        // super.J4 runs before K4, and both receive the same collector.
        K4(modelCollector);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ErrorLabelItemModel)) return false;
        if (!super.equals(o)) return false;

        return true;
    }

    @Override
    public void h5(float percentVisibleHeight, float percentVisibleWidth, int totalViewVisibleHeight, int totalViewVisibleWidth, Object object) {
        onBoundsChanged(percentVisibleHeight, percentVisibleWidth, totalViewVisibleHeight, totalViewVisibleWidth, (BindingHolder) object);
    }

    @Override
    public int hashCode() {
        // There is nothing to fold in, so the hash is super.hashCode() * 923521 (31^4), wrapping
        // on int overflow.
        int result = super.hashCode() * 923521;
        return result;
    }

    @Override
    public void i5(int position, Object object) {
        onBindIndex(position, (BindingHolder) object);
    }

    @Override
    public void m5(Object object) {
        unbind((BindingHolder) object);
    }

    @Override
    public String toString() {
        // Prints an empty field list followed by the superclass string.
        return "ErrorLabelItemModel_{"
               + "}"
               + super.toString();
    }
}
