/*
 * Holds a single string resource id as a compile-time int constant.
 */
package app.resources;

public abstract class StringIds {
    public static final int titleResId = 2131820553;
}
