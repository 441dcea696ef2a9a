/*
 * Holds one CurrentUser reference, fixed at construction, and returns it unchanged from
 * getProfile.
 */
package app.models;

public final class ProfileHolder {
    public static final int $stable = 8;
    private final CurrentUser profile;

    public ProfileHolder(CurrentUser profile) {
        this.profile = profile;
    }

    public final CurrentUser getProfile() {
        return this.profile;
    }
}
