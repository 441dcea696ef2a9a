package app.forms;

import kotlin.jvm.functions.Function1;

/**
 * The company name field's builder: an error flag, a change callback and the text.
 */
public interface CompanyNameFieldModelBuilder {
    CompanyNameFieldModelBuilder withFlag(boolean flag);

    CompanyNameFieldModelBuilder withId(CharSequence key);

    CompanyNameFieldModelBuilder withCallbackFunction(Function1 onChanged);

    CompanyNameFieldModelBuilder withText(String text);
}
