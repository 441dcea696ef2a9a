/*
 * Builds option lists of SemiMonthlyDate values and of years. Each call returns a new ArrayList
 * holding 12 month entries, 24 half-month entries, or 3 years.
 */
package app.model;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class DateOptions {
    public static final List getMonths() {
        ArrayList result = new ArrayList(12);
        int index = 0;
        while (index < 12) {
            // Month indexes run from 0 to 11, and every entry uses 1 as its first argument and
            // false as its third.
            result.add(new SemiMonthlyDate(1, index, false));
            ++index;
        }

        return result;
    }

    // Two entries per month: one on day 1 and one on day 16.
    public static final List getHalfHourSlots() {
        ArrayList result = new ArrayList(0x18);
        int index = 0;
        while (index < 0x18) {
            // For example, index 5 gives floor(5 / 2) = 2 and, being odd, the value 16, so the
            // entry is SemiMonthlyDate(16, 2, true). Indexes 0 and 1 both map to month 0.
            int month = (int) Math.floor((((double) index)) / ((double) 2f));
            int weekForMonth = ((index % 2) == 0 ? 1 : 16);
            result.add(new SemiMonthlyDate(weekForMonth, month, true));
            index += 1;
        }

        return result;
    }

    // Previous, current and next year.
    public static final List getYearOptions() {
        ArrayList result = new ArrayList(3);
        int add = 0;
        while (add < 3) {
            // Field 1 is Calendar.YEAR. With a current year Y, add values 0, 1 and 2 yield Y-1, Y
            // and Y+1.
            result.add(Integer.valueOf(Calendar.getInstance().get(1) + (add - 1)));
            add += 1;
        }

        return result;
    }
}
