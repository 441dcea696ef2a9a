/*
 * Chainable setters for the end date field model: a two-argument callback, the end Date and an id.
 */
package app.forms;

import java.util.Date;

import kotlin.jvm.functions.Function2;

public abstract interface JobInfoEndDateFieldModelBuilder
{
  public abstract JobInfoEndDateFieldModelBuilder withCallback(Function2 paramFunction2);
  
  public abstract JobInfoEndDateFieldModelBuilder withEndDate(Date paramDate);
  
  public abstract JobInfoEndDateFieldModelBuilder withId(CharSequence paramCharSequence);
}
