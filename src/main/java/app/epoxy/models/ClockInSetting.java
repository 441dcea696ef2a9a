/*
 * Fixed set of two clock-in settings, each pairing a string id with a string resource used as its
 * title. getEntries returns a Kotlin EnumEntries list that is built once from values() when the
 * enum loads.
 */
package app.epoxy.models;

import com.elvotec.crew.R;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClockInSetting {
  AUTO_CLOCK_IN("autoClockIn", R.string.autoClockIn),
  CLOCK_IN_LIMIT("clockInLimit", R.string.clockInLimit);

  private final String id;

  private final int title;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());

  private ClockInSetting(String id, int title) {
    this.id = id;
    this.title = title;
  }

  public static EnumEntries<ClockInSetting> getEntries() {
    return entries;
  }

  public final String getId() {
    return id;
  }

  public final int getTitle() {
    return title;
  }
}
