package session;

import kotlin.coroutines.Continuation;

/**
 * Interface for suspendable jobs.
 */
public interface SuspendableJob {
  /**
   * Receives the caller's continuation. The Object return carries the job's result.
   */
  Object run(Continuation continuation);
}
