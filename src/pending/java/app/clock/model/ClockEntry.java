/*
 * Parcelable clock record exposing a direction, a nullable duration in minutes and a note.
 */
package app.clock.model;

import android.os.Parcelable;

public interface ClockEntry extends Parcelable {
    ClockDirection getDirection();

    Integer getDurationMinutes();

    String getNote();
}
