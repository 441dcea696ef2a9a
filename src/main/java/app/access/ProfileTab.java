/*
 * Single shared RegisteredName, built with the name "profile" and the numbers 300 and 300, which
 * are passed on unchanged.
 */
package app.access;

import app.cache2.RegisteredName;

public final class ProfileTab extends RegisteredName {
    public static final ProfileTab INSTANCE = new ProfileTab();

    private ProfileTab() {
        super("profile", 300, 300);
    }
}
