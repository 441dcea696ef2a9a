package app.nav;

import com.airbnb.epoxy.C_2;
import com.airbnb.epoxy.G_2;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

/**
 * Epoxy model for one bottom-navigation option. The short-named overrides below forward to
 * readable methods and cast the holder object to BindingHolder.
 */
public class NavOptionItemModel extends NavOptionModel implements G_2, NavOptionItemModelBuilder {
    public void bindItem(BindingHolder bindingHolder, int position) {
        n5("The model was changed during the bind call.", position);
    }

    public void bindAfterAdd(C_2 viewHolder, BindingHolder bindingHolder, int position) {
        n5("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NavOptionItemModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public NavOptionItemModel spanSizeOverride(Number... numbers) {
        super.Z4(numbers);
        return this;
    }

    @Override
    public NavOptionItemModel tab(BottomNavTab tab) {
        e5();
        this.navTab = tab;
        return this;
    }

    @Override
    public NavOptionItemModel onBind(Function1 onClicked) {
        e5();
        this.onClicked = onClicked;
        return this;
    }

    @Override
    public void J4(com.airbnb.epoxy.p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

    public void layoutChanged(float parentWidth, float parentHeight, int offsetPx, int totalSpanSizePx, BindingHolder holder) {
        super.v5(parentWidth, parentHeight, offsetPx, totalSpanSizePx, holder);
    }

    @Override
    public void K0(Object obj, int position) {
        bindItem((BindingHolder) obj, position);
    }

    public void bindPosition(int position, BindingHolder bindingHolder) {
        super.w5(position, bindingHolder);
    }

    @Override
    public void A4(C_2 viewHolder, Object obj, int position) {
        bindAfterAdd(viewHolder, (BindingHolder) obj, position);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NavOptionItemModel)) {
            return false;
        }
        if (!super.equals(obj)) {
            return false;
        }
        NavOptionItemModel other = (NavOptionItemModel) obj;
        BottomNavTab bottomNavTab = this.navTab;
        if (bottomNavTab == null ? other.navTab != null : !bottomNavTab.equals(other.navTab)) {
            return false;
        }
        // Only whether a click handler is set counts, not which one. Replacing one handler with
        // another leaves the two models equal.
        return (this.onClicked == null) == (other.onClicked == null);
    }

    @Override
    public void h5(float percentHeight, float percentWidth, int height, int width, Object obj) {
        layoutChanged(percentHeight, percentWidth, height, width, (BindingHolder) obj);
    }

    @Override
    public int hashCode() {
        // Mirrors equals, so equal models hash equally: navTab by its hash, and onClicked as 1 or
        // 0. With no tab and a handler, the result is super.hashCode() * 28629151 * 31 + 1.
        int hashCode = super.hashCode() * 28629151;
        BottomNavTab bottomNavTab = this.navTab;
        return ((hashCode + (bottomNavTab != null ? bottomNavTab.hashCode() : 0)) * 31) + (this.onClicked != null ? 1 : 0);
    }

    @Override
    public void i5(int position, Object obj) {
        bindPosition(position, (BindingHolder) obj);
    }

    @Override
    public void m5(Object obj) {
        unbind((BindingHolder) obj);
    }

    @Override
    public String toString() {
        // Lists navTab only; onClicked does not appear.
        return "NavOptionItemModel_{navTab=" + this.navTab + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder bindingHolder) {
        super.unbind(bindingHolder);
    }
}
