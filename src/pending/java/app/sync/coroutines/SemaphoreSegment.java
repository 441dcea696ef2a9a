/*
 * Holds an AtomicReferenceArray of slots sized by SemaphoreKt.maxSlots(), passing id, prev and
 * pointers unchanged to the z_2 base.
 */
package app.sync.coroutines;

import Pj.C_2;
import Pj.z_2;

import java.util.concurrent.atomic.AtomicReferenceArray;

import kotlin.coroutines.CoroutineContext;

final class SemaphoreSegment extends z_2 {
  private final AtomicReferenceArray slots = new AtomicReferenceArray(SemaphoreKt.maxSlots());

  public SemaphoreSegment(long id, SemaphoreSegment prev, int pointers) {
    super(id, prev, pointers);
  }

  /**
   * Reports the same count the slots array was created with, so index checks against it match the
   * array length.
   */
  @Override
  public int r() {
    return SemaphoreKt.maxSlots();
  }

  public final AtomicReferenceArray getSlots() {
    return this.slots;
  }

  @Override
  public void s(int index, Throwable cause, CoroutineContext context) {
    C_2 marker = SemaphoreKt.takenMarker();
    this.getSlots().set(index, marker);
    this.t();
  }

  @Override
  public String toString() {
    return "SemaphoreSegment[id=" + this.c + ", hashCode=" + this.hashCode() + "]";
  }
}
