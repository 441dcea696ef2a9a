/*
 * Defines a coroutine scope that also exposes runtime, session, logger and a context holder, plus
 * a static helper that callers use as an extension-style accessor for the holder's context.
 */
package coroutines.scope;

import kotlinx.coroutines.CoroutineScope;

import Li.K_2;
import Li.q_2;
import Li.t_2;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineHost extends q_2, CoroutineScope {
  zi.a_2 getContextHolder();

  t_2 getRuntime();

  Qi.b_2 getSession();

  @Override
  CoroutineContext getCoroutineContext();

  K_2 getLogger();

  public abstract static class CoroutineHostContexts {
    /**
     * Reads the context through getContextHolder(), not getCoroutineContext(); nothing here ties
     * the two together.
     */
    public static CoroutineContext coroutineContextOf(CoroutineHost $this$coroutineContextOf) {
      return $this$coroutineContextOf.getContextHolder().getCoroutineContext();
    }
  }
}
