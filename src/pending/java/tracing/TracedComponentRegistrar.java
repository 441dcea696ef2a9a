/*
 * Rebuilds a registrar's component list in its original order. Each entry whose i() is non-null is
 * replaced by the t() result of a lambda that calls traceComponent, and entries with a null i()
 * pass through unchanged.
 */
package tracing;

import c7.c_2;
import c7.e_2;
import c7.j_2;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

public class TracedComponentRegistrar implements j_2 {
    private static Object traceComponent(String name, c_2 component, e_2 container) {
        try {
            TraceSection.begin(name);
            return component.h().a(container);
        } finally {
            TraceSection.end();
        }
    }

    // Wraps the factory of every named component so that its creation runs inside a trace section.
    @Override
    public List a(ComponentRegistrar registrar) {
        List list = new ArrayList<>();
        for (c_2 next : (List<c_2>) registrar.getComponents()) {
            final String name = next.i();
            if (name != null) {
                // A final copy is needed because next is reassigned below, and a lambda can only
                // capture effectively final variables.
                final c_2 original = next;
                next = next.t(container -> traceComponent(name, original, container));
            }
            list.add(next);
        }
        return list;
    }
}
