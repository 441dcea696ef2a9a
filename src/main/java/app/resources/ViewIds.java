/*
 * Holds three view resource ids as compile-time int constants.
 */
package app.resources;

public abstract class ViewIds {
    public static final int firstView = 2131427330;
    public static final int secondView = 2131427378;
    public static final int thirdView = 2131427390;
}
