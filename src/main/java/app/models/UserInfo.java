package app.models;

/**
 * Read-only contact and profile fields of a user.
 */
public interface UserInfo {
    String getEmail();

    String getFirst_name();

    String getLast_name();

    String getMobile();

    String getPhoto_url();
}
