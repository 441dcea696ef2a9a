/*
 * Base for an average work week hours input that picks its hint from the current validation error.
 */
package app.forms;

public abstract class AverageWorkWeekHoursFieldBaseModel extends TextInputModel {
    public AverageWorkWeekHoursFieldBaseModel() {
        // Unlike the annual salary base, the fourth argument here is null rather than a boxed id.
        super(2131952776, 2131952795, false, null, null, true);
    }

    @Override
    public int getHintResId() {
        // Null, or any other error such as PayRateRequired, gives 0; only the two hours errors map
        // to ids.
        PayRuleValidationError value = getValue();
        if (value == null) {
            return 0;
        }
        switch (value) {
            case AverageWorkWeekHoursRequired:
                return 2131952795;
            case AverageWorkWeekHoursRange:
                return 2131952775;
            default:
                return 0;
        }
    }
}
