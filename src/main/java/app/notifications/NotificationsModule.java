/*
 * An abstract module class whose only method, provideNone, has an empty body.
 */
package app.notifications;

public abstract class NotificationsModule {
    public static void provideNone() {
    }
}
