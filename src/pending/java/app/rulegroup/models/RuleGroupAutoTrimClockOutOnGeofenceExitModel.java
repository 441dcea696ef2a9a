package app.rulegroup.models;

import kotlin.jvm.functions.Function1;
import viewbinding.BindingHolder;

/**
 * Epoxy model for a switch field
 */
public class RuleGroupAutoTrimClockOutOnGeofenceExitModel extends RuleGroupAutoTrimClockOutOnGeofenceExitModelBase implements com.airbnb.epoxy.G_2, RuleGroupAutoTrimClockOutOnGeofenceExitModelBuilder {

    /**
     * Delegates to the superclass. equals, hashCode and toString read the state through this
     * accessor.
     */
    @Override
    public boolean isChecked() {
        return super.isChecked();
    }

    @Override
    public boolean isSwitchEnabled() {
        return super.isSwitchEnabled();
    }

    /**
     * Casts the holder to BindingHolder, so any other holder type fails with ClassCastException.
     */
    @Override
    public void A4(com.airbnb.epoxy.C_2 previousModel, Object object, int position) {
        handlePreBind(previousModel, (BindingHolder) object, position);
    }

    /**
     * previousModel and the holder are unused; only the message and the position go to n5.
     */
    public void handlePreBind(com.airbnb.epoxy.C_2 previousModel, BindingHolder object, int position) {
        n5("The model was changed between being added to the controller and being bound.", position);
    }

    @Override
    public void K0(Object object, int position) {
        handlePostBind((BindingHolder) object, position);
    }

    public void handlePostBind(BindingHolder object, int position) {
        n5("The model was changed during the bind call.", position);
    }

    @Override
    public void J4(com.airbnb.epoxy.p_2 controller) {
        super.J4(controller);
        K4(controller);
    }

    /**
     * Returns this, typed as the concrete model, so chained builder calls keep their type.
     */
    @Override
    public RuleGroupAutoTrimClockOutOnGeofenceExitModel W4(long id) {
        super.W4(id);
        return this;
    }

    @Override
    public RuleGroupAutoTrimClockOutOnGeofenceExitModel id(CharSequence key) {
        super.X4(key);
        return this;
    }

    /**
     * Like every setter here, this calls e5 before writing state; keep that order in any new
     * setter.
     */
    @Override
    public RuleGroupAutoTrimClockOutOnGeofenceExitModel showDivider(boolean showDivider) {
        e5();
        super.setChecked(showDivider);

        return this;
    }

    @Override
    public RuleGroupAutoTrimClockOutOnGeofenceExitModel listener(
            Function1 onChanged) {
        e5();
        this.listener = onChanged;
        return this;
    }

    @Override
    public void h5(float x, float y, int width, int height, Object viewBindingHolder) {
        onVisibilityChanged(x, y, width, height, (BindingHolder) viewBindingHolder);
    }

    public void onVisibilityChanged(float x, float y, int width, int height, BindingHolder viewBindingHolder) {
        super.v5(x, y, width, height, viewBindingHolder);
    }

    @Override
    public void i5(int position, Object viewBindingHolder) {
        onVisibilityStateChanged(position, (BindingHolder) viewBindingHolder);
    }

    public void onVisibilityStateChanged(int position, BindingHolder viewBindingHolder) {
        super.w5(position, viewBindingHolder);
    }

    /**
     * Divider, checked, enabled and listener take part. The listener is compared with equals, so
     * two distinct function objects count as different unless their equals says otherwise.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RuleGroupAutoTrimClockOutOnGeofenceExitModel)) {
            return false;
        }
        if (!super.equals(o)) { return false; }
        RuleGroupAutoTrimClockOutOnGeofenceExitModel that = (RuleGroupAutoTrimClockOutOnGeofenceExitModel) o;
        if (isDividerVisible() != that.isDividerVisible()) {
            return false;
        }
        if (isChecked() != that.isChecked()) { return false; }
        if (isSwitchEnabled() != that.isSwitchEnabled()) { return false; }
        if (listener != null ? !listener.equals(that.listener) : that.listener != null) { return false; }

        return true;
    }

    /**
     * Uses the same fields as equals, so equal models hash alike. Example with a superclass hash
     * of 0, divider on, switch off, enabled and no listener: 1, then 31, then 962, then 29822.
     */
    @Override
    public int hashCode() {
        int result = super.hashCode();
        result = 28629151 * result + (isDividerVisible() ? 1 : 0);
        result = 31 * result + (isChecked() ? 1 : 0);
        result = 31 * result + (isSwitchEnabled() ? 1 : 0);
        result = 31 * result + (listener != null ? listener.hashCode() : 0);
        return result;
    }

    @Override
    public void m5(Object holder) {
        z5((BindingHolder) holder);
    }

    @Override
    public void z5(BindingHolder holder) {
        super.z5(holder);
    }

    /**
     * The listener is left out. The "showDivider" label prints isDividerVisible.
     */
    @Override
    public String toString() {
        return "RuleGroupAutoTrimClockOutOnGeofenceExit_{" +
                "showDivider=" + isDividerVisible() +
                ", isOn=" + isChecked() +
                ", isEnabled=" + isSwitchEnabled() +
                "}" + super.toString();
    }


}
