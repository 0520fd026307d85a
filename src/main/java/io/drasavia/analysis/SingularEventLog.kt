package io.drasavia.analysis

import com.singular.sdk.Singular
import io.drasavia.preferences.UserPreference
import org.json.JSONObject

fun getBaseJsonObject(): JSONObject = JSONObject().put("user_id", UserPreference.userId)

@get:JvmName("baseJsonObject")
val baseJsonObject: JSONObject
    get() = getBaseJsonObject()

fun getContentViewJsonObject(contentId: Int?, chapterId: Int?, salesType: String?): JSONObject =
    getBaseJsonObject()
        .put("content_id", contentId)
        .put("chapter_id", chapterId)
        .put("sales_type", salesType)

fun getFavoriteJsonObject(contentId: Int?): JSONObject =
    getBaseJsonObject().put("content_id", contentId)

fun sendEventLog(eventName: String, args: JSONObject) {
    Singular.eventJSON(eventName, args)
}
