/*
 * Fluent builder for a space item that takes a key and padding values.
 */
package app.auth.model;

public interface SpaceItemModelBuilder {
    SpaceItemModelBuilder setKey(CharSequence key);

    SpaceItemModelBuilder setPadding(Number... padding);
}
