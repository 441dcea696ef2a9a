package app.ui.split;

import viewbinding.BindingHolder;

import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.G_2;
import com.airbnb.epoxy.p_2;

public class HeaderTextItemModel extends TextItemModel implements G_2, HeaderTextModelBuilder {
    /**
     * obj must be a BindingHolder; any other type throws ClassCastException.
     */
    @Override
    public void h5(float f, float f2, int i, int i2, Object obj) {
        handleVisibilityChanged(f, f2, i, i2, (BindingHolder) obj);
    }

    @Override
    public void i5(int i, Object obj) {
        handleVisibilityStateChanged(i, (BindingHolder) obj);
    }

    @Override
    public HeaderTextItemModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public HeaderTextItemModel id(CharSequence key) {
        super.X4(key);
        return this;
    }

    public void handleVisibilityStateChanged(int position, BindingHolder holder) {
        super.w5(position, holder);
    }

    public void handleVisibilityChanged(float f, float f2, int i, int i2, BindingHolder holder) {
        super.v5(f, f2, i, i2, holder);
    }

    @Override
    public void J4(p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

    @Override
    public void K0(Object obj, int i) {
        validateAfterBind((BindingHolder) obj, i);
    }

    @Override
    public void m5(Object obj) {
        z5((BindingHolder) obj);
    }

    @Override
    public void z5(BindingHolder holder) {
        super.z5(holder);
    }

    @Override
    public void A4(C_2 viewHolder, Object obj, int i) {
        validateBeforeBind(viewHolder, (BindingHolder) obj, i);
    }

    @Override
    public HeaderTextItemModel text(String text) {
        // Every setter here calls e5() before it writes; keep that order in new setters.
        e5();
        super.setText(text);
        return this;
    }

    public void validateBeforeBind(C_2 viewHolder, BindingHolder holder, int i) {
        n5("The model was changed between being added to the controller and being bound.", i);
    }

    public void validateAfterBind(BindingHolder holder, int i) {
        n5("The model was changed during the bind call.", i);
    }

    @Override
    public String toString() {
        return "HeaderTextItemModel_{text=" + getText() + "}" + super.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HeaderTextItemModel)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }
        HeaderTextItemModel other = (HeaderTextItemModel) o;
        other.getClass();
        // Texts are compared null-safely, so two null texts count as equal.
        if (getText() != null) {
            if (!getText().equals(other.getText())) {
                return false;
            }
        } else if (other.getText() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // 28629151 is 31^5. Any field compared in equals must also feed this hash; a null text
        // adds 0.
        return (super.hashCode() * 28629151) + (getText() != null ? getText().hashCode() : 0);
    }
}
