/*
 * Describes a unit that writes itself to a byte channel and reports its size.
 */
package media.boxes;

import java.io.IOException;
import java.nio.channels.WritableByteChannel;

public interface Box {
  void getBox(WritableByteChannel channel) throws IOException;

  long getSize();
}
