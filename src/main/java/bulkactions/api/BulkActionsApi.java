/*
 * Declares one bulk operation that takes a batch request, ids, a result class and success and
 * failure callbacks, and finishes through a Kotlin Continuation.
 */
package bulkactions.api;

import com.elvotec.crew.bulkactions.data.api.model.BatchRequest;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.reflect.KClass;

public interface BulkActionsApi {
  Object performBulkAction(
      BatchRequest requests,
      List ids,
      KClass classType,
      Function2 onSuccess,
      Function3 onFailure,
      Continuation continuation);
}
