/*
 * Chainable setters for a field model, each returning the builder so the calls can follow one
 * another.
 */
package app.forms;

import kotlin.jvm.functions.Function1;

public abstract interface FieldModelBuilder
{
  public abstract FieldModelBuilder withCallbackFunction(Function1 paramFunction1);
  
  public abstract FieldModelBuilder withFlag(boolean paramBoolean);
  
  public abstract FieldModelBuilder withId(CharSequence paramCharSequence);
  
  public abstract FieldModelBuilder withText(String paramString);
}
