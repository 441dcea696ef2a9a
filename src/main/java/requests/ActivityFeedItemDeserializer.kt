/*
 * Turns one activity-feed JSON object into an ActivityFeedItem in two passes. It first reads the
 * whole object as ActivityFeedInfo to learn activity_feed_type, then reads the same JSON again as
 * the matching subtype and pairs both results.
 */
package requests

import app.core.error.KClassProvider
import app.reports.ActivityFeedItem
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ActivityFeedItemDeserializer : KClassProvider.KClassDeserializer(ActivityFeedItem::class) {
	override fun deserialize(
		json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
	): ActivityFeedItem {
		val info: ActivityFeedItem.ActivityFeedInfo =
			context.deserialize(json, ActivityFeedItem.ActivityFeedInfo::class.java)
		// The three note kinds all map to ActivityFeedNote. Any value not listed here yields
		// ActivityFeedEmpty rather than an error.
		val type: ActivityFeedItem.ActivityFeedType = when (info.activity_feed_type) {
			"note.time_card" -> {
				context.deserialize<ActivityFeedItem.ActivityFeedType.ActivityFeedNote>(
					json,
					ActivityFeedItem.ActivityFeedType.ActivityFeedNote::class.java)
			}
			"work_site_log" -> {
				context.deserialize<ActivityFeedItem.ActivityFeedType.ActivityFeedEmployee>(
					json,
					ActivityFeedItem.ActivityFeedType.ActivityFeedEmployee::class.java)
			}
			"note.work_site" -> {
				context.deserialize<ActivityFeedItem.ActivityFeedType.ActivityFeedNote>(
					json,
					ActivityFeedItem.ActivityFeedType.ActivityFeedNote::class.java)
			}
			"task_log" -> {
				context.deserialize<ActivityFeedItem.ActivityFeedType.ActivityFeedAction>(
					json,
					ActivityFeedItem.ActivityFeedType.ActivityFeedAction::class.java)
			}
			"note.task" -> {
				context.deserialize<ActivityFeedItem.ActivityFeedType.ActivityFeedNote>(
					json,
					ActivityFeedItem.ActivityFeedType.ActivityFeedNote::class.java)
			}
			else -> ActivityFeedItem.ActivityFeedType.ActivityFeedEmpty
		}
		// The info part is kept even when the type is empty, so an unknown kind still carries its
		// common fields.
		return ActivityFeedItem(info, type)
	}
}
