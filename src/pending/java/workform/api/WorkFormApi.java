/*
 * Declares the work form calls: submit, delete, read pages of forms and submissions, fetch one
 * submission, and observe a client as a Flow. Each method that takes a Continuation returns Object
 * in the coroutine calling style. DefaultImpls fills in default arguments before it calls the
 * interface.
 */
package workform.api;

import kotlinx.coroutines.flow.Flow;
import app.clock.model.ClockEntry;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface WorkFormApi {

    abstract class DefaultImpls {
        /**
         * Only bit 16 of mask is read, and it forces submit to false. formId, siteId,
         * clockInRequest and clientId always pass through unchanged. For example, mask 16 with
         * submit true still submits with false.
         */
        public static Object createWorkFormSubmission$default(WorkFormApi workFormApi, int formId, int siteId, ClockEntry clockInRequest, 
                                                                  String clientId, boolean submit, Continuation continuation, int mask, Object marker) {
            // A non-null marker throws UnsupportedOperationException, and no call is made.
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: createWorkFormSubmission");
            } else {
                if ((mask & 16) != 0) {
                    submit = false;
                }

                return workFormApi.createWorkFormSubmission(
                    formId,
                    siteId,
                    clockInRequest,
                    clientId,
                    submit,
                    continuation
                );
            }
        }

        /**
         * Defaults by mask bit: 2 sets page to 1, 4 sets pageSize to 20, and 8, 16 and 32 clear
         * approved, fromTimestamp and endTimestamp to null. id and continuation always pass
         * through. For example, mask 56 keeps page and pageSize but drops all three filters.
         */
        public static Object getWorkFormSubmission$default(WorkFormApi workFormApi, int id, int page, int pageSize, Boolean approved, Long fromTimestamp, Long endTimestamp, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWorkFormSubmission");
            } else {
                if ((mask & 2) != 0) {
                    page = 1;
                }

                if ((mask & 4) != 0) {
                    pageSize = 20;
                }

                // The nullable wrappers (Boolean, Long) are what allow these filters to be left
                // unset.
                if ((mask & 8) != 0) {
                    approved = null;
                }

                if ((mask & 16) != 0) {
                    fromTimestamp = null;
                }

                if ((mask & 32) != 0) {
                    endTimestamp = null;
                }

                return workFormApi.getWorkFormSubmission(
                    id,
                    page,
                    pageSize,
                    approved,
                    fromTimestamp,
                    endTimestamp,
                    continuation
                );
            }
        }

        /**
         * Bit 2 of mask sets page to 1 and bit 4 sets pageSize to 20. list and continuation always
         * pass through. For example, mask 6 calls getWorkFormsPage(list, 1, 20, continuation).
         */
        public static Object getWorkFormsPage$default(WorkFormApi workFormApi, List list, int page, int pageSize, Continuation continuation, int mask, Object marker) {
            if (marker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getWorkFormsPage");
            } else {
                if ((mask & 2) != 0) {
                    page = 1;
                }

                if ((mask & 4) != 0) {
                    pageSize = 20;
                }

                return workFormApi.getWorkFormsPage(
                    list,
                    page,
                    pageSize,
                    continuation
                );
            }
        }
    }

    /**
     * submit is a plain boolean. Callers that use the $default helper get false unless they pass
     * it explicitly.
     */
    Object createWorkFormSubmission(int formId, int siteId, ClockEntry clockInRequest, String clientId, boolean submit, Continuation continuation);

    Object deleteWorkForm(int id, Continuation continuation);

    /**
     * Unlike the other methods, this one takes no Continuation; it returns a Flow that the caller
     * collects.
     */
    Flow getWorkFormClient();

    Object getWorkFormsPage(List list, int page, int pageSize, Continuation continuation);

    Object getWorkFormSubmission(int id, int page, int pageSize, Boolean approved, Long fromTimestamp, Long endTimestamp, Continuation continuation);

    Object getWorkFormSubmissionById(int formId, int formSubmissionId, Continuation continuation);
}
