/*
 * Enumerates four support channels; getEntries returns a list built once from values().
 */
package onboarding;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SupportOption {
   Call,
   Chat,
   Demo,
   Article;

   private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

   public static EnumEntries<SupportOption> getEntries() {
      return $ENTRIES;
   }
}
