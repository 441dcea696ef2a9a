package app.process;

import report.SessionData;

/**
 * Contract for a native crash component; sessions, their files and stored data are looked up by
 * session id.
 */
public interface NativeBridge {

  /** Open native session */
  void openNativeSession(
      String sessionId,
      String reportPath,
      long startTimeEpochMs,
      SessionData sessionData);

  /** Get session files */
  SessionFiles getSessionFiles(String sessionId);

  /** Check for native crash */
  boolean isNativeCrashPresent();

  /** Check session data exists */
  boolean hasSessionData(String sessionId);
}
