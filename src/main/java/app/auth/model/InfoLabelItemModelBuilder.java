/*
 * Declares the chaining key setter that InfoLabelItemModel implements.
 */
package app.auth.model;

public interface InfoLabelItemModelBuilder {
    InfoLabelItemModelBuilder setKey(CharSequence charSequence);
}
