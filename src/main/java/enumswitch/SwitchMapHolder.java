/*
 * Lookup table from Direction ordinal to a switch case number: UP 1, DOWN 2, LEFT 3, RIGHT 4. Any
 * other constant's slot keeps Java's default 0.
 */
package enumswitch;

import app.gesture.Direction;

/**
 * Maps Direction ordinals to switch case indexes.
 */
public abstract class SwitchMapHolder {
    public static final int[] $SwitchMap$direction$Direction = new int[Direction.values().length];

    static {
        $SwitchMap$direction$Direction[Direction.UP.ordinal()] = 1;
        $SwitchMap$direction$Direction[Direction.DOWN.ordinal()] = 2;
        $SwitchMap$direction$Direction[Direction.LEFT.ordinal()] = 3;
        $SwitchMap$direction$Direction[Direction.RIGHT.ordinal()] = 4;
    }
}
