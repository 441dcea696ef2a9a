/*
 * Logging contract with eight methods that take string keys and messages; one also takes a
 * PowerStatus and one takes a list of keys. logWarning and logMessage take the message before the
 * key.
 */
package app.logging;

import app.geofence3.PowerStatus;
import java.util.List;

public interface EventLogger {
    void logEvent(String key, String eventKey, String key2);

    void logDetails(String key, PowerStatus powerStatus);

    void logError(String key, String message);

    void logWarning(String message, String key);

    void logInfo(String key, String message);

    void logList(String valueKey, List<String> placeholderKeys);

    void logTrace(String key, String message, String feedbackKey);

    void logMessage(String message, String key);
}
