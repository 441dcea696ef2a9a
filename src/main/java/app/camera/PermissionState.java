/*
 * Two-valued permission outcome, Granted or Denied, with an entries list built once from values()
 * and cached in a static field.
 */
package app.camera;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionState {
    Granted,
    Denied;

    private static final EnumEntries<PermissionState> entries = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<PermissionState> getEntries() {
        return entries;
    }
}
