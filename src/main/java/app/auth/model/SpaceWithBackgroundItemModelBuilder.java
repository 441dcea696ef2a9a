/*
 * Fluent builder for a space item with a key and a nullable background color.
 */
package app.auth.model;

public interface SpaceWithBackgroundItemModelBuilder {
    SpaceWithBackgroundItemModelBuilder setKey(CharSequence key);
    SpaceWithBackgroundItemModelBuilder setBackgroundColor(Integer backgroundColor);
}
