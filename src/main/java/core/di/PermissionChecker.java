/*
 * Answers, with a plain boolean and no arguments, whether a permission is held.
 */
package core.di;

public interface PermissionChecker {
    boolean hasPermission();
}
