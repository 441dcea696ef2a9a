/*
 * Epoxy list model for a rule-group field on a SelectableValueItemModel parent. It is created with
 * a layout resource and holds a RuleGroupInfo as the selected value. The builder setters call
 * onMutation before writing and return the model, and setId makes the label text the Epoxy id. The
 * Epoxy visibility callbacks are overridden only to pass through handleVisibilityChange and
 * handleScrollChange to the parent. The bind hooks check the state recorded in addTo. equals and
 * hashCode cover the info-click callback's presence, the info-icon flag and the selected rule
 * group.
 */
package app.forms;

import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;
import kotlin.jvm.functions.Function1;
import rulegroups.RuleGroupInfo;
import viewbinding.BindingHolder;

public class RuleGroupFieldModel extends SelectableValueItemModel implements GeneratedModel, RuleGroupFieldModelBuilder {
    @Override
    public void handlePreBind(final EpoxyViewHolder holder, final Object object, final int position) {
        handleChangeBeforeBind(holder, (BindingHolder)object, position);
    }

    public void handleChangeDuringBind(final BindingHolder object, final int i) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i);
    }

    public void handleChangeBeforeBind(final EpoxyViewHolder epoxyHolder, final BindingHolder holder,
            final int previouslyBoundModels) {
        // This is reached from handlePreBind. Epoxy fails with this message if the state changed
        // after addTo.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", previouslyBoundModels);
    }

    @Override
    public RuleGroupFieldModel id(final long id) {
        super.id(id);
        return this;
    }

    /**
     * The layout resource goes straight to the parent constructor. It is the only constructor
     * shown, so each instance is built with one.
     */
    public RuleGroupFieldModel(final int layoutRes) {
        super(layoutRes);
    }

    @Override
    public RuleGroupFieldModel setId(final CharSequence labelText) {
        super.id(labelText);
        return this;
    }

    @Override
    public RuleGroupFieldModel setOnRuleGroupInfoClick(final Function1 onRuleGroupInfoClick) {
        super.onMutation();
        // The info-click callback is stored in the parent, and equals counts it only by whether it
        // is set.
        super.onRuleGroupInfoClick = onRuleGroupInfoClick;
        return this;
    }

    @Override
    public void addTo(final EpoxyController controller) {
        super.addTo(controller);
        // This runs after super.addTo so the bind checks compare against the attached state.
        addWithDebugValidation(controller);
    }

    @Override
    public void handlePostBind(final Object object, final int n) {
        handleChangeDuringBind((BindingHolder)object, n);
    }

    @Override
    public void onVisibilityChanged(final float x, final float y, final int width, final int height, final BindingHolder object) {
        // This is routed through handleVisibilityChange, which calls the parent's version.
        handleVisibilityChange(x, y, width, height, (BindingHolder)object);
    }

    public void handleVisibilityChange(final float x, final float y, final int width, final int height,
            final BindingHolder object) {
        super.onVisibilityChanged(x, y, width, height, object);
    }

    @Override
    public void onVisibilityStateChanged(final int n, final BindingHolder object) {
        // The state value from Epoxy passes through handleScrollChange to the parent unchanged.
        handleScrollChange(n, (BindingHolder)object);
    }

    public void handleScrollChange(final int totalScrollX, final BindingHolder object) {
        super.onVisibilityStateChanged(totalScrollX, object);
    }

    @Override
    public RuleGroupFieldModel setRuleGroup(final RuleGroupInfo ruleGroup) {
        super.onMutation();
        // The rule group becomes the parent's selected value, which getSelectedValue reads back.
        super.setSelectedValue(ruleGroup);
        return this;
    }

    @Override
    public boolean equals(final Object other) {
        if (other == this) { return true; }
        if (!(other instanceof RuleGroupFieldModel)) { return false; }
        if (!super.equals(other)) { return false; }
        final RuleGroupFieldModel that = (RuleGroupFieldModel)other;
        that.getClass();
        // Listeners are compared only by whether they are set.
        if ((super.onRuleGroupInfoClick == null) != (that.onRuleGroupInfoClick == null)) { return false; }
        // The info-icon flag comes from the parent's hasInfoIcon.
        if (this.hasInfoIcon() != that.hasInfoIcon()) { return false; }
        if ((this.getSelectedValue() != null) ? !this.getSelectedValue().equals(that.getSelectedValue()) : (that.getSelectedValue() != null)) { return false; }
        return true;
    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // The hash terms follow the order of equals. With parent hash h, a callback set, no icon
        // and a null rule group, the result is 31 * 31 * (28629151 * h + 1).
        result = 28629151 * result + ((super.onRuleGroupInfoClick != null) ? 1 : 0);
        result = 31 * result + (this.hasInfoIcon() ? 1 : 0);
        result = 31 * result + ((this.getSelectedValue() != null) ? this.getSelectedValue().hashCode() : 0);
        return result;
    }


    @Override
    public void unbind(final BindingHolder holder) {
        super.unbind(holder);
    }

    @Override
    public String toString() {
        // The info-icon flag is printed under the hasInvalidValue label, followed by the rule
        // group and the parent's text.
        return "RuleGroupManagerSettingsRuleGroupFieldModel_{hasInvalidValue=" + this.hasInfoIcon() + ", ruleGroupInfo=" + this.getSelectedValue() + "}" + super.toString();
    }
}
