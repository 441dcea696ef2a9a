/*
 * Chainable builder contract for a time-card header row: a string id, an approval status, a date,
 * a one-argument callback for viewing time cards, and a raw list of cards.
 */
package app.projects.ui;

import java.util.Date;
import java.util.List;

import app.activity.ApprovalStatus;
import kotlin.jvm.functions.Function1;

public interface TimeCostCodeDetailHeaderBuilder {

  TimeCostCodeDetailHeaderBuilder id(CharSequence key);


  TimeCostCodeDetailHeaderBuilder setApprovalStatus(ApprovalStatus approvalStatus);


  TimeCostCodeDetailHeaderBuilder setDate(Date date);


  TimeCostCodeDetailHeaderBuilder setOnClick(Function1 onViewTimeCardClicked);


  TimeCostCodeDetailHeaderBuilder setTimeCards(List timeCards);

}
