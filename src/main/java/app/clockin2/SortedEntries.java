/*
 * Computes the breaks a time card will have once a pending update is applied: edits become breaks,
 * untouched originals are appended, and the list is sorted by start date.
 */
package app.clockin2;

import app.timecard9.TimeBreakEdit;
import app.timecard9.TimeCardBreak;
import app.timecard9.TimeCardUpdate;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;

public abstract class SortedEntries {

    public static final List<TimeCardBreak> sortedEntries(TimeCardUpdate timeCardUpdate) {
        return mergeSortedEntries(timeCardUpdate);
    }

    // Applies the pending break edits to the time card's breaks and sorts the result by start date.
    private static final List mergeSortedEntries(TimeCardUpdate timeCardUpdate) {
        List result;
        Collection breaks = (Collection) timeCardUpdate.getBreaks();
        // With no edits, null or empty, the time card's own breaks are returned as they are, not
        // re-sorted.
        if (breaks != null && !breaks.isEmpty()) {
            Set<Integer> changedIds = new LinkedHashSet<>();
            Iterable edits = (Iterable) timeCardUpdate.getBreaks();
            ArrayList merged = new ArrayList();
            for (Object item : edits) {
                TimeCardBreak mapped;
                if (item instanceof TimeBreakEdit.Create) {
                    TimeBreakEdit.Create edit = (TimeBreakEdit.Create) item;
                    // Created breaks get id 0 and mark no id, so they never displace an original
                    // break.
                    mapped = new TimeCardBreak(0, edit.getStartDate(), edit.getDuration(), false);
                } else if (item instanceof TimeBreakEdit.Update) {
                    TimeBreakEdit.Update edit = (TimeBreakEdit.Update) item;
                    // Marking the id drops the original with that id below, so this edited copy
                    // replaces it.
                    changedIds.add(edit.getId());
                    mapped = new TimeCardBreak(edit.getId(), edit.getStartDate(), edit.getDuration(), false);
                } else if (item instanceof TimeBreakEdit.Delete) {
                    // Delete only marks the id and adds nothing; an id absent from the time card
                    // changes nothing.
                    changedIds.add(((TimeBreakEdit.Delete) item).getId());
                    mapped = null;
                } else {
                    // Any other TimeBreakEdit subtype throws NoWhenBranchMatchedException.
                    throw new NoWhenBranchMatchedException();
                }
                if (mapped != null) {
                    merged.add(mapped);
                }
            }
            Iterable originalBreaks = (Iterable) timeCardUpdate.getTimeCard().getBreaks();
            Collection kept = new ArrayList();
            for (Object original : originalBreaks) {
                TimeCardBreak existing = (TimeCardBreak) original;
                if (!changedIds.contains(existing.getId())) {
                    kept.add(original);
                }
            }
            merged.addAll(kept);
            // Example: originals id 1 at 10:00 and id 2 at 12:00, with edits Update 2 to 11:00 and
            // Create at 09:00, give id 2 at 11:00, id 0 at 09:00, id 1 at 10:00, sorted to 09:00,
            // 10:00, 11:00. The sort is stable, so on equal start dates edited breaks stay ahead
            // of kept originals.
            result = CollectionsKt.sortedWith(merged, new Comparator() {
                @Override
                public final int compare(Object t, Object t1) {
                    return ComparisonsKt.compareValues(((TimeCardBreak) t).getStartDate(), ((TimeCardBreak) t1).getStartDate());
                }
            });
        } else {
            result = timeCardUpdate.getTimeCard().getBreaks();
        }
        return result;
    }
}
