/*
 * Abstract validated input that maps the current phone validation error to a message resource id,
 * or to 0 otherwise.
 */
package app.forms;

public abstract class MobilePhoneValidatedModel extends ValidatedInputModel {
    public MobilePhoneValidatedModel() {
        // string resource ids
        super(2131952806, 2131953102);
    }

    @Override
    public int getValidationMessageRes() {
        ValidationErrorType validator = getValidationError();

        // A switch on a null enum throws, so the no-error case must return 0 here.
        if (validator == null) {
            return 0;
        }

        switch (validator) {
            case MobilePhoneInvalid:
                return 2131953102;

            case MobilePhoneCannotBeBlank:
                return 2131953100;
        }

        return 0;
    }

}
