/*
 * A Function2 whose invoke unpacks a composer and an int flag word, then passes the text looked up
 * for AppStrings.teamMembersLabel to G1_2.b.
 */
package app.teams.ui;

import app.resources.AppStrings;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import n1.h_2;

import v0.G1_2;

import z0.m_2;
import z0.p_2;

final class TeamMembersLambda implements Function2 {
  public static final TeamMembersLambda instance = new TeamMembersLambda();

  public final void renderContent(m_2 $composer, int changed) {
    // When the low two bits of changed equal 2 and $composer.i() returns true, the text call is
    // skipped and $composer.L() runs instead.
    if ((changed & 3) == 2 && $composer.i()) {
      $composer.L();
    } else {
      if (p_2.H()) {
        p_2.Q(-1393542271, changed, -1, "com.example.app.features.teams.ui.ComposableSingletons$TeamMembersCardKt.lambda-1.<anonymous> (TeamMembersCard.kt:87)");
      }

      G1_2.b(h_2.b(AppStrings.teamMembersLabel, $composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 0, 0, 131070);
      if (p_2.H()) {
        p_2.P();
      }

    }
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    this.renderContent((m_2)composer, ((Number)changed).intValue());
    return Unit.INSTANCE;
  }
}
