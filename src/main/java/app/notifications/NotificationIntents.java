/*
 * Intents that notifications open for the inbox, schedule, settings, shift and time card.
 */
package app.notifications;

import android.content.Intent;

public interface NotificationIntents {
    Intent openInbox();

    Intent openSchedule();

    Intent openSettings();

    Intent openShift();

    Intent openTimeCard();
}
