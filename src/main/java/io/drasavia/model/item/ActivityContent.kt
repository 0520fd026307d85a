/*
 * Holds per-title reading activity: the subscription flag, the last-read chapter by id or locator,
 * and when it was read.
 */
package io.drasavia.model.item

import java.util.Date

/**
 * lastReadAt has no default, so callers must pass it, by name if they skip the chapter fields.
 */
data class ActivityContent(
    /** 登録ボタンを押しているか */
    var subscribed: Boolean,
    /** 最後に読んだ話 */
    var lastReadChapterId: Int? = null,
    var lastReadChapterLocator: LastReadChapterLocator? = null,
    /** 最後に読んだのはいつか */
    var lastReadAt: Date?,
)
