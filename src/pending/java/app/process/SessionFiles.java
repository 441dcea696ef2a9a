package app.process;

import report.TimeSummary;

import java.io.File;

/**
 * Interface for accessing data related to a native crash.
 */
public interface SessionFiles {

  /**
   * Get the minidump file.
   */
  File getMinidumpFile();

  /**
   * Get the native session metadata.
   */
  TimeSummary.SessionMetadata getSessionMetadata();

  /**
   * Get the user data file.
   */
  File getUserDataFile();

  /**
   * Get the app data file.
   */
  File getAppDataFile();

  /**
   * Get the device data file.
   */
  File getDeviceDataFile();

  /**
   * Get the OS data file.
   */
  File getOsDataFile();

  /**
   * Get the crash file.
   */
  File getCrashFile();
}
