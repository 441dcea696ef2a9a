/*
 * Declares an empty abstract type with no fields or methods.
 */
package model.markers;

public abstract class ModelMarkerC {
}
