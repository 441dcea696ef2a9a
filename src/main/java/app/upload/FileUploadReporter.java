/*
 * Reports a failed attachment upload as a file_upload_failed analytics event. report delegates
 * straight to reportFailure, which gathers the question, MIME type, file size and error message
 * into a map and sends it through the given EventSink2.
 */
package app.upload;

import java.io.File;
import java.util.Map;

import app.analytics.EventSink2;
import app.cache2.AnalyticsEvent;
import app.workform.WorkFormAttachment;
import kotlin.Unit;
import kotlin.collections.MapsKt;

public abstract class FileUploadReporter {
  public static final void report(EventSink2 eventSink, Exception error, WorkFormAttachment attachment,
      File file) {
    reportFailure(eventSink, error, attachment, file);
  }

  private static final void reportFailure(EventSink2 eventSink, Exception error,
      WorkFormAttachment attachment, File file) {
    Map props = MapsKt.createMapBuilder();
    props.put("questionName", attachment.getQuestion());
    props.put("fileType", attachment.getMimeType());
    // File.length() returns 0 for a missing file, so the size is sent as "0" instead of failing. A
    // 2048-byte file is sent as "2048".
    props.put("fileSize", String.valueOf(file.length()));
    String string = error.getMessage();
    // getMessage() can return null, so the fallback text keeps the errorMessage key present in
    // every event.
    props.put("errorMessage", string != null ? string : "Unknown error");
    Unit unit = Unit.INSTANCE;
    Map map = MapsKt.build(props);
    eventSink.track(new AnalyticsEvent("file_upload_failed", map));
  }
}
