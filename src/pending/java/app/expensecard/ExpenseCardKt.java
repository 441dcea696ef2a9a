/*
 * Compose functions for the expense card screen. expenseCardScreen calls expenseCardContent with a
 * null modifier and bit 1 of defaults set. expenseCardContent tags its modifier and passes it,
 * with a lambda from ExpenseCardSingletons, to b1_2.a. Each function hands the scope from k() a
 * lambda that calls the same function again with changed|1 run through R0_2.a, keeping the
 * original defaults.
 */
package app.expensecard;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.TestTagKt;

import kotlin.Unit;

import v0.b1_2;

import z0.R0_2;
import z0.d1_2;
import z0.m_2;
import z0.p_2;

public abstract class ExpenseCardKt {
    public static final void expenseCardContent(Modifier modifier, m_2 composer, int changed, int defaults) {
        int dirty;
        Modifier resolvedModifier;
        m_2 restartComposer = composer.h(839701734);
        // Bit 1 of defaults means no modifier was given, so dirty gains bits 6 and the argument is
        // replaced by Modifier.Companion below. From expenseCardScreen, changed 0 and defaults 1
        // give dirty 6.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
            resolvedModifier = modifier;
        } else if ((changed & 6) == 0) {
            resolvedModifier = modifier;
            // Without the default, and with bits 6 of changed clear, dirty gains 4 when U returns
            // true for the modifier and 2 otherwise.
            dirty = changed | (restartComposer.U(resolvedModifier) ? 4 : 2);
        } else {
            resolvedModifier = modifier;
            dirty = changed;
        }
        // Only a dirty whose low two bits equal 2 can take the L() branch. Dirty 6 qualifies,
        // since 6 & 3 is 2, and resolvedModifier then keeps the passed value.
        if ((dirty & 3) == 2 && restartComposer.i()) {
            restartComposer.L();
        } else {
            if ((defaults & 1) != 0) {
                resolvedModifier = Modifier.Companion;
            }
            if (p_2.H()) {
                p_2.Q(839701734, dirty, -1, "com.exampleco.crew.features.expensecard.screen.card.ExpenseCardContent (ExpenseCard.kt:47)");
            }
            // The "ExpenseCardScreen" test tag is how Compose test finders locate this node, so
            // renaming it affects them.
            b1_2.a(TestTagKt.testTag(resolvedModifier, "ExpenseCardScreen"), null, null, null, null, 0, 0L, 0L, null, ExpenseCardSingletons.INSTANCE.getLambda$1095525182$feature_expensecard_release(), restartComposer, 805306368, 510);
            if (p_2.H()) {
                p_2.P();
            }
        }
        d1_2 scope = restartComposer.k();
        if (scope != null) {
            // The value is copied into an effectively final local because resolvedModifier is
            // reassigned, and a lambda cannot capture it otherwise.
            Modifier finalModifier = resolvedModifier;
            scope.a((scopeComposer, scopeChanged) -> restartExpenseCardContent(finalModifier, changed, defaults, scopeComposer, (int) scopeChanged));
        }
    }

    private static final Unit restartExpenseCardContent(Modifier modifier, int changed, int defaults, m_2 composer, int scopeChanged) {
        expenseCardContent(modifier, composer, R0_2.a(changed | 1), defaults);
        return Unit.INSTANCE;
    }

    public static final void expenseCardScreen(m_2 composer, int changed) {
        m_2 restartComposer = composer.h(309594536);
        // Content runs when changed is nonzero or i() returns false. Otherwise only L() is called.
        if (changed != 0 || !restartComposer.i()) {
            if (p_2.H()) {
                p_2.Q(309594536, changed, -1, "com.exampleco.crew.features.expensecard.screen.card.ExpenseCardScreen (ExpenseCard.kt:40)");
            }
            expenseCardContent(null, restartComposer, 0, 1);
            if (p_2.H()) {
                p_2.P();
            }
        } else {
            restartComposer.L();
        }
        d1_2 scope = restartComposer.k();
        if (scope != null) {
            scope.a((scopeComposer, scopeChanged) -> restartExpenseCardScreen(changed, scopeComposer, (int) scopeChanged));
        }
    }

    private static final Unit restartExpenseCardScreen(int changed, m_2 composer, int scopeChanged) {
        expenseCardScreen(composer, R0_2.a(changed | 1));
        return Unit.INSTANCE;
    }
}
