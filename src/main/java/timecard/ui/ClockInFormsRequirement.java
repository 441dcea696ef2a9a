/*
 * Defines one constant, ClockInFormsRequired, usable wherever a Marker is expected, and exposes
 * the constants as a Kotlin EnumEntries list built once at class load.
 */
package timecard.ui;

import app.auth.model.Marker;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ClockInFormsRequirement implements Marker {
  ClockInFormsRequired;

  private static final EnumEntries entries = EnumEntriesKt.enumEntries(ClockInFormsRequirement.values());

  public static EnumEntries<ClockInFormsRequirement> getEntries() { return entries; }
}
