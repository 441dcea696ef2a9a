/*
 * Contract for any type that can report a String label.
 */
package app.teams.route;

public interface Labeled {
    String getLabel();
}
