/*
 * An Epoxy model for one navigation option that holds a bottom-nav tab and a click callback, both
 * set through chained builder calls. Each setter calls onMutation before writing its field, and
 * addTo adds the model with debug validation, so the bind hooks can check that the model was not
 * changed after being added or while it was binding. Equality and hashing cover the tab, and for
 * the callback they cover only whether one is set.
 */
package app.nav;

import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import kotlin.jvm.functions.Function1;

import viewbinding.BindingHolder;

public class NavOptionItemModel extends NavOptionModel implements GeneratedModel, NavOptionItemModelBuilder {
    public void bindItem(BindingHolder bindingHolder, int position) {
        // Runs Epoxy's check that the model state still matches what was recorded when it was
        // added, and reports a change made during binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
    }

    public void bindAfterAdd(EpoxyViewHolder viewHolder, BindingHolder bindingHolder, int position) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public NavOptionItemModel id(long id) {
        super.id(id);
        return this;
    }

    @Override
    public NavOptionItemModel spanSizeOverride(Number... numbers) {
        super.id(numbers);
        return this;
    }

    @Override
    public NavOptionItemModel tab(BottomNavTab tab) {
        // onMutation runs before the write so Epoxy can reject changes to a model already added to
        // a controller.
        onMutation();
        this.navTab = tab;
        return this;
    }

    @Override
    public NavOptionItemModel onBind(Function1 onClicked) {
        onMutation();
        this.onClicked = onClicked;
        return this;
    }

    @Override
    public void addTo(com.airbnb.epoxy.EpoxyController controller) {
        super.addTo(controller);
        addWithDebugValidation(controller);
    }

    public void layoutChanged(float parentWidth, float parentHeight, int offsetPx, int totalSpanSizePx, BindingHolder holder) {
        super.onVisibilityChanged(parentWidth, parentHeight, offsetPx, totalSpanSizePx, holder);
    }

    @Override
    public void handlePostBind(Object obj, int position) {
        // The holder is cast without a check, so any holder that is not a BindingHolder throws
        // ClassCastException.
        bindItem((BindingHolder) obj, position);
    }

    public void bindPosition(int position, BindingHolder bindingHolder) {
        super.onVisibilityStateChanged(position, bindingHolder);
    }

    @Override
    public void handlePreBind(EpoxyViewHolder viewHolder, Object obj, int position) {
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
        // Callbacks count as equal when both are set or both are null, even if they are different
        // functions.
        return (this.onClicked == null) == (other.onClicked == null);
    }


    @Override
    public int hashCode() {
        // Example: a base hash of 1, no tab and a callback set give (28629151 + 0) * 31 + 1 =
        // 887503682.
        int hashCode = super.hashCode() * 28629151;
        BottomNavTab bottomNavTab = this.navTab;
        return ((hashCode + (bottomNavTab != null ? bottomNavTab.hashCode() : 0)) * 31) + (this.onClicked != null ? 1 : 0);
    }



    @Override
    public String toString() {
        return "NavOptionItemModel_{navTab=" + this.navTab + "}" + super.toString();
    }

    @Override
    public void unbind(BindingHolder bindingHolder) {
        super.unbind(bindingHolder);
    }
}
