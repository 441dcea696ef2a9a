/*
 * Declares an empty marker interface; implementing it adds no methods.
 */
package app.dialog2;

public interface ChoiceMarker {
}
