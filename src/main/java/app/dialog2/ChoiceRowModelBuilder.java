/*
 * Declares a chainable row builder; count is a boxed Integer, so it can be null.
 */
package app.dialog2;

public interface ChoiceRowModelBuilder {

  ChoiceRowModelBuilder setPosition(int position);

  ChoiceRowModelBuilder setWidth(int width);

  ChoiceRowModelBuilder setCount(Integer count);

  ChoiceRowModelBuilder setCaption(CharSequence caption);
}
