package me;

/**
 * Something that can be dismissed and asked whether it is visible.
 */
public interface Dismissible {
    void dismiss();

    boolean isVisible();
}
