/*
 * Chainable setters for the header model: id and header resource id.
 */
package app.forms;

public interface PlacePredictionHeaderModelBuilder {
    PlacePredictionHeaderModelBuilder withId(CharSequence charSequence);

    PlacePredictionHeaderModelBuilder setHeaderId(int i);
}
