/*
 * Chainable setters for an id and an integer index.
 */
package app.forms;

public abstract interface IndexedModelBuilder
{
  public abstract IndexedModelBuilder withId(CharSequence paramCharSequence);
  
  public abstract IndexedModelBuilder withIndex(int paramInt);
}
