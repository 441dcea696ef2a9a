/*
 * Chained setter contract for a time card row: id, badge text, a no-argument click callback and
 * the CrewTimeCard.
 */
package app.crew.marker;

import app.minetec.CrewTimeCard;

import kotlin.jvm.functions.Function0;

public interface TimeCardModelBuilder {
    TimeCardModelBuilder id(CharSequence key);

    TimeCardModelBuilder badgeText(String badgeText);

    TimeCardModelBuilder clickListener(Function0 clickListener);

    TimeCardModelBuilder timeCard(CrewTimeCard timeCard);
}
