/*
 * Abstract validated input that maps the current name validation error to a message resource id,
 * or to 0 otherwise.
 */
package app.forms;

public abstract class NameValidatedFieldModel extends ValidatedInputModel{
    public NameValidatedFieldModel() {
        // string resource ids
        super(2131952807, 2131952809);
    }

    @Override
    public int getValidationMessageRes() {
        ValidationErrorType validator = getValidationError();
         // This check comes first because switching on a null enum throws.
         if (validator == null) {
            return 0;
         }
        switch (validator) {
            case NameRequired:
                return 2131952809;

            case NameAtLeast2Words:
                return 2131952808;

        }

        return 0;
    }

}
