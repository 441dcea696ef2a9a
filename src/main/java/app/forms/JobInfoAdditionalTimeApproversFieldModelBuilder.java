package app.forms;

import java.util.Set;

import kotlin.jvm.functions.Function2;

/**
 * A builder interface to generate {@link JobInfoAdditionalTimeApproversFieldModel} models.
 */
public interface JobInfoAdditionalTimeApproversFieldModelBuilder {
    /**
     * Approvers compare by set contents, so the same members in any order count as unchanged.
     */
    JobInfoAdditionalTimeApproversFieldModelBuilder approvers(Set approvers);

    JobInfoAdditionalTimeApproversFieldModelBuilder hint(CharSequence hint);

    JobInfoAdditionalTimeApproversFieldModelBuilder onApprovalsChanged(Function2 onApprovalsChanged);
}
