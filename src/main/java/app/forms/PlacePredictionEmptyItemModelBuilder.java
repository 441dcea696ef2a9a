package app.forms;

/**
 * withIndex takes the string resource id of the text that the empty row shows.
 */
public interface PlacePredictionEmptyItemModelBuilder {
    PlacePredictionEmptyItemModelBuilder withId(CharSequence key);

    PlacePredictionEmptyItemModelBuilder withIndex(int i);
}
