/*
 * Six validation error kinds for name, email and mobile phone input; each can be used wherever a
 * Marker is expected.
 */
package app.forms;

import app.auth.model.Marker;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ValidationErrorType implements Marker {
    NameRequired,
    NameAtLeast2Words,
    EmailRequired,
    EmailInvalid,
    MobilePhoneCannotBeBlank,
    MobilePhoneInvalid;

    /**
     * Built once from values(), so getEntries returns the same list, in declaration order, on
     * every call.
     */
    private static final EnumEntries<ValidationErrorType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ValidationErrorType> getEntries() {
        return $ENTRIES;
    }
}
