package com.elvotec.crew.organization.presentation.model

import app.forms.JobInfoAdditionalTimeApproversFieldModel
import app.forms.JobInfoAssignedTimeApproverFieldModel
import app.forms.JobInfoEndDateFieldModel
import app.forms.JobInfoStartDateFieldModel
import app.forms.JobInfoTitleItemModel
import app.forms.WorkerRoleFieldModel
import com.airbnb.epoxy.ModelCollector

/** The member job information rows' builders, each adding its model to the list being built. */
inline fun ModelCollector.workerRole(init: WorkerRoleFieldModel.() -> Unit) = add(WorkerRoleFieldModel().apply(init))

inline fun ModelCollector.jobInfoTitle(init: JobInfoTitleItemModel.() -> Unit) = add(JobInfoTitleItemModel().apply(init))

inline fun ModelCollector.jobInfoStartDate(init: JobInfoStartDateFieldModel.() -> Unit) = add(JobInfoStartDateFieldModel().apply(init))

inline fun ModelCollector.jobInfoEndDate(init: JobInfoEndDateFieldModel.() -> Unit) = add(JobInfoEndDateFieldModel().apply(init))

inline fun ModelCollector.jobInfoAssignedTimeApprover(init: JobInfoAssignedTimeApproverFieldModel.() -> Unit) = add(JobInfoAssignedTimeApproverFieldModel().apply(init))

inline fun ModelCollector.jobInfoAdditionalTimeApprovers(init: JobInfoAdditionalTimeApproversFieldModel.() -> Unit) = add(JobInfoAdditionalTimeApproversFieldModel().apply(init))
