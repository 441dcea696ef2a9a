/*
 * Fluent contract for the geofence clock-in switch: id, a raw one-argument toggle callback and the
 * on state, with every setter returning the builder so calls chain.
 */
package app.rulegroup.models;

import kotlin.jvm.functions.Function1;

public interface RuleGroupRestrictClockInToWithinGeoFencesBuilder {

  RuleGroupRestrictClockInToWithinGeoFencesBuilder id(CharSequence id);

  RuleGroupRestrictClockInToWithinGeoFencesBuilder setOnToggle(Function1 onChanged);

  RuleGroupRestrictClockInToWithinGeoFencesBuilder setOn(boolean isOn);
}
