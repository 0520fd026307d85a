/*
 * Immutable record of one daily bonus entry with its stage, time window, reward and completion
 * flag.
 */
package io.drasavia.model

import java.util.Date

data class DailyBonusItem(
    val stage: String,
    val id: Int,
    val startAt: Date, // 開始
    val endAt: Date, // 終了
    val periodText: String, //テキスト
    val rewardImageUrl: String, //画像URL
    val rewardAmount: Int, //プレゼント数
    val completed: Boolean,
)
