package clock.permission

import com.elvotec.crew.R

/** The clock permission checklist's texts. */
internal object StringIds {
    val preciseLocationPerm_title_1 = R.string.preciseLocationPerm_title_1
    val preciseLocationPerm_title_2 = R.string.preciseLocationPerm_title_2
    val preciseLocationPerm_title_3 = R.string.preciseLocationPerm_title_3
    val preciseLocationPerm_message_1 = R.string.preciseLocationPerm_message_1
    val preciseLocationPerm_message_2 = R.string.preciseLocationPerm_message_2
    val preciseLocationPerm_message_3 = R.string.preciseLocationPerm_message_3
    val preciseLocationPerm_grant_1 = R.string.preciseLocationPerm_grant_1
    val preciseLocationPerm_grant_2 = R.string.preciseLocationPerm_grant_2
    val preciseLocationPerm_grant_3 = R.string.preciseLocationPerm_grant_3
    val physicalMotionPerm_title = R.string.physicalMotionPerm_title
    val physicalMotionPerm_message = R.string.physicalMotionPerm_message
    val physicalMotionPerm_grant = R.string.physicalMotionPerm_grant
    val batteryUnrestrictedAccessPerm_title = R.string.batteryUnrestrictedAccessPerm_title
    val batteryUnrestrictedAccessPerm_message = R.string.batteryUnrestrictedAccessPerm_message
    val batteryUnrestrictedAccessPerm_grant = R.string.batteryUnrestrictedAccessPerm_grant
}
