/*
 * Base for an annual salary input whose hint follows the current validation error.
 */
package app.forms;

public abstract class AnnualSalaryFieldBaseModel extends TextInputModel {
    public AnnualSalaryFieldBaseModel() {
        super(2131952773, 2131952795, false, Integer.valueOf(2131952774), null, true);
    }

    @Override
    public int getHintResId() {
        // Null, or any error other than the two salary ones, yields 0; AnnualSalaryRequired yields
        // the same id that is passed second to the constructor.
        PayRuleValidationError value = getValue();
        if (value == null) {
            return 0;
        }
        switch (value) {
            case AnnualSalaryRequired:
                return 2131952795;
            case AnnualSalaryRange:
                return 2131952772;
            default:
                return 0;
        }
    }
}
