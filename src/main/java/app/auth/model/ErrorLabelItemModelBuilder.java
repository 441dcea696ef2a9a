/*
 * Builder whose only setter assigns the item key and returns the builder.
 */
package app.auth.model;

public interface ErrorLabelItemModelBuilder {
    ErrorLabelItemModelBuilder setKey(CharSequence key);
}
