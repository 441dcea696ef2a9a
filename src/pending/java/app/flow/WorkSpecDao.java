/*
 * Declares data access over WorkSpec records keyed by string id. It offers counts, inserts,
 * updates and deletes, and lookups by tag, name or time. It also has state, output, reason and
 * schedule-time setters, and a Watchable to observe one id. Several update methods return int
 * counts.
 */
package app.flow;

import androidx.work.F_2;

import java.util.List;

import live.Watchable;

public interface WorkSpecDao {
    int countAll();

    void setCount(String id, int count);

    void insert(WorkSpec workSpec);

    void delete(String id);

    void clear(String id);

    List getSince(long time);

    void setReason(String id, int reason);

    List getAll();

    List getByTag(String tag);

    F_2.c_2 getState(String id);

    WorkSpec getWorkSpec(String id);

    int getValue(String id);

    List getIdsByName(String name);

    List getByName(String name);

    List getEligible(int limit);

    int countPending();

    Watchable observe(String id);

    int updateTime(String id, long time);

    List getTags(String id);

    List getRecent(int limit);

    int setState(F_2.c_2 state, String id);

    void setOutput(String id, androidx.work.g_2 output);

    void setScheduleTime(String id, long time);

    List getScheduled();

    boolean hasUnscheduled();

    List getRunning();

    void update(WorkSpec workSpec);

    int updateById(String id);

    int resetById(String id);
}
