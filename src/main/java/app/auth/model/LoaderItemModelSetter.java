/*
 * Declares the key setter that LoaderItemModel implements, returning the setter for chaining.
 */
package app.auth.model;

public interface LoaderItemModelSetter {
    LoaderItemModelSetter setKey(CharSequence charSequence);
}
