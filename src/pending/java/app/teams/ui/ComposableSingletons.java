/*
 * Holds one shared instance and a static Function2 built once at class load by passing
 * TeamMembersLambda.instance to c_2.c.
 */
package app.teams.ui;

import H0.c_2;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons {
  public static final ComposableSingletons instance = new ComposableSingletons();
  public static Function2 lambda = c_2.c(-1393542271, false, TeamMembersLambda.instance);

  public final Function2 getLambda() {
    return lambda;
  }
}
