package gj.di;

import app.cache2.Duration2;

import gj.v_2;

public interface ViewCreator {
    /**
     * Both dates share type Duration2, so swapped arguments still compile.
     */
    v_2 create(int orgId, int employeeId, Duration2 startDate, Duration2 endDate);
}
