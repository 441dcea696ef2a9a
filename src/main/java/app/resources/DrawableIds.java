/*
 * Holds four drawable resource ids as compile-time int constants, which are inlined wherever they
 * are read.
 */
package app.resources;

public abstract class DrawableIds {
    public static final int firstIcon = 2130837534;
    public static final int fourthIcon = 2130837537;
    public static final int secondIcon = 2130837535;
    public static final int thirdIcon = 2130837536;
}
