/*
 * Enum with one constant that implements Marker. getEntries returns a list built once from
 * values() and kept in a static field.
 */
package app.forms;

import app.auth.model.Marker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NameRequirement
  implements Marker
{
  NameRequired;
  
  private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
  
  public static EnumEntries<NameRequirement> getEntries()
  {
    return $ENTRIES;
  }
}
