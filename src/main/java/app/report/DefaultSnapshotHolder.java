/*
 * Builds one UpdateInfo at class load from a zero-valued ProfileInfo and a Date of zero
 * milliseconds; every getDefaultSnapshot call returns that same object.
 */
package app.report;

import java.util.Date;

import app.access.PersonalDetails;
import app.access.ProfileInfo;
import app.access.UpdateInfo;

public abstract class DefaultSnapshotHolder {
    private static final UpdateInfo defaultSnapshot = new UpdateInfo(new ProfileInfo(0, new PersonalDetails("", "", "", "", null)), new Date(0));

    public static final UpdateInfo getDefaultSnapshot() {
        return defaultSnapshot;
    }
}
