/*
 * Holds an ordered list of Box entries, sums their sizes and writes them one after another to a
 * channel in insertion order.
 */
package media.boxes;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;
import java.util.ArrayList;
import java.util.List;

public abstract class BoxContainer {
  private List boxes;

  public void addBox(Box box) {
    // A null box is ignored, leaving the list unchanged.
    if (box != null) {
      // Copies the current list before appending.
      this.boxes = new ArrayList<>(this.getBoxes());
      this.boxes.add(box);
    }

  }

  /**
   * Returns the stored list itself; since addBox swaps in a new list, a reference taken earlier
   * doesn't see later additions.
   */
  public List getBoxes() {
    return this.boxes;
  }

  /**
   * Adds up each box's getSize in order; an empty container gives 0.
   */
  protected long getTotalSize() {
    long totalSize = 0L;
    for (int i = 0; i < this.getBoxes().size(); ++i) {
      totalSize += ((Box) this.boxes.get(i)).getSize();
    }

    return totalSize;
  }

  public final void writeBoxes(WritableByteChannel writableByteChannel) throws IOException {
    for (Box box : (List<Box>) this.getBoxes()) {
      box.getBox(writableByteChannel);
    }

  }

  @Override
  public String toString() {
    StringBuilder buffer = new StringBuilder();
    buffer.append(this.getClass().getSimpleName());
    buffer.append("[");

    for(int i = 0; i < this.boxes.size(); ++i) {
      if (i > 0) {
        buffer.append(";");
      }

      buffer.append(this.boxes.get(i));
    }

    buffer.append("]");
    return buffer.toString();
  }

  public BoxContainer() {
    this.boxes = new ArrayList<>();
  }
}
