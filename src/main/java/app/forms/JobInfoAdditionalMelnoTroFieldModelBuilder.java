package app.forms;

import java.util.Set;

import kotlin.jvm.functions.Function2;

/**
 * A builder interface to generate {@link JobInfoAdditionalMelnoTroFieldModel} models.
 */
public interface JobInfoAdditionalMelnoTroFieldModelBuilder {
    /**
     * Approvers compare by set contents, so the same members in any order count as unchanged.
     */
    JobInfoAdditionalMelnoTroFieldModelBuilder approvers(Set approvers);

    JobInfoAdditionalMelnoTroFieldModelBuilder hint(CharSequence hint);

    JobInfoAdditionalMelnoTroFieldModelBuilder onApprovalsChanged(Function2 onApprovalsChanged);
}
