package app.forms;

public abstract class EmailErrorModel extends ValidatedInputModel {

    /**
     * The second argument is the same resource value returned below for EmailRequired.
     */
    public EmailErrorModel() {
        super(2131952802, 2131952804);
    }

    // Returns the string resource for the current email error, or 0 when there is none
    @Override
    public int getValidationMessageRes() {
        // A null validator, or any type other than the two listed, yields 0.
        final ValidationErrorType validationError = getValidationError();
        if (validationError == null) return 0;
        switch (validationError) {
            case EmailRequired:
                return 2131952804;
            case EmailInvalid:
                return 2131952803;
        }
        return 0;
    }
}
