/*
 * An empty interface; implementing it adds a type and nothing more.
 */
package app.auth.model;

public interface Marker {
}
