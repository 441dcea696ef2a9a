/*
 * Finds the next position in a list of selected projects whose project offers more than one cost
 * code suggestion, starting after a given index or at the front when the index is null.
 */
package app.ui.split;

import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

import app.timecard9.ObroNixSuggestionSelections;

/**
 * Helper functions to navigate between valid suggestion indexes.
 * Skips suggestions that hold one entry or none.
 */
public abstract class SuggestionIndexFinder {

    /**
     * Returns that index, or null when the list is empty, the start is past the end, or no later
     * entry qualifies.
     */
    public static final Integer findNextIndex(List<ObroNixSuggestionSelections.SelectedProject> suggestions, Integer integer) {
        return findNextIndexInternal(suggestions, integer);
    }

    private static final Integer findNextIndexInternal(List<ObroNixSuggestionSelections.SelectedProject> suggestions, Integer currentIndex) {
        int i = 0;

        if (suggestions.isEmpty()) {
            return null;
        }
        int startIndex = currentIndex == null ? 0 : currentIndex + 1;
        if (startIndex > CollectionsKt.getLastIndex(suggestions)) {
            return null;
        }
        // Scans only from startIndex on, and i counts the skipped entries, so startIndex + i is
        // the match's index. For suggestion sizes [1, 3, 0, 2] and current index 1, the scan
        // starts at 2, skips one entry and returns 3.
        Iterator<ObroNixSuggestionSelections.SelectedProject> iterator = CollectionsKt.slice(suggestions, new IntRange(startIndex, CollectionsKt.getLastIndex(suggestions))).iterator();
        while (true) {
            if (!iterator.hasNext()) {
                i = -1;
                break;
            }
            ObroNixSuggestionSelections.SelectedProject next = iterator.next();
            if (next.getProjectInfo().getCostCodeSuggestions().size() > 1) {
                break;
            }
            i++;
        }
        if (i != -1) {
            return Integer.valueOf(startIndex + i);
        }
        return null;
    }
}
