/*
 * Page access keyed by a ClockEntry: an observable Flow, plus Continuation-based fetchPage at an
 * offset and loadAll.
 */
package app.paging;

import kotlinx.coroutines.flow.Flow;

import app.clock.model.ClockEntry;

import kotlin.coroutines.Continuation;

public interface PagedDataSource {
    Flow observePages(ClockEntry key);
    Object fetchPage(ClockEntry key, int offset, Continuation cont);
    Object loadAll(ClockEntry key, Continuation cont);
}
