/*
 * Declares one boolean query, hasInfoIcon, for implementers to answer.
 */
package app.auth.model;

public interface HasInfoIcon {
    boolean hasInfoIcon();
}
