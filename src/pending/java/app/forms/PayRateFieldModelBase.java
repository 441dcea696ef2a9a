/*
 * Text input base whose hint resource depends on the current PayRuleValidationError value.
 */
package app.forms;

public abstract class PayRateFieldModelBase extends TextInputModel {
    public PayRateFieldModelBase() {
        super(2131952790, 2131952795, false, Integer.valueOf(2131952774), null, true);
    }

    @Override
    public int getHintResId() {
        // PayRateRequired returns the constructor's second argument. A null value or any other
        // value falls through to 0, and the null check keeps the enum switch from throwing.
        PayRuleValidationError payRuleValidationError = getValue();
        if (payRuleValidationError != null) {
            switch (payRuleValidationError) {
                case PayRateRequired:
                    return 2131952795;
                case PayRateRange:
                    return 2131952792;
            }
        }
        return 0;
    }
}
