/*
 * Moves screen action values between incoming actions, the gesture list and a repository holding
 * actions no gesture has claimed. applyScreenAction applies an action to every gesture with the
 * same group and item ids, and stores it only when none matched. removeGestures replays stored
 * actions whose ids match onto one gesture.
 */
package app.gesture2

import app.gesture.model.GestureData
import app.gesture.model.ScreenActionContent
import app.ui.listeners.GestureContentRepository

class GestureSync(val gestureContentRepository: GestureContentRepository) :
    GestureSyncContract {
    override fun applyScreenAction(
        screenActionContentCrossPlatform: ScreenActionContent,
        gestureList: List<GestureData>
    ) {
        var found = false
        gestureList.forEach { gesture ->
            if (gesture.groupId == screenActionContentCrossPlatform.groupId && gesture.itemId == screenActionContentCrossPlatform.itemId) {
                gesture.content!!.applyValue(screenActionContentCrossPlatform.value)
                found = true
            }
        }
        // No gesture took the action, so it is kept in the repository
        if (!found) {
            gestureContentRepository.addScreenAction(screenActionContentCrossPlatform)
        }
    }

    override fun removeGestures(gestureData: GestureData) {
        val screenActions = gestureContentRepository.screenActions
        val matched = mutableListOf<ScreenActionContent>()
        screenActions.forEach { screenAction ->
            if (gestureData.groupId == screenAction.groupId && gestureData.itemId == screenAction.itemId) {
                // A matching gesture must have non-null content, or !! throws here.
                gestureData.content!!.applyValue(screenAction.value)
                matched.add(screenAction)
            }
        }
        // Only the actions whose ids matched this gesture are passed on.
        gestureContentRepository.updateScreenActions(matched)
    }
}
