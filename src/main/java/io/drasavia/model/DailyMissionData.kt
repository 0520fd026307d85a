/*
 * Immutable daily mission settings; background image, help URL and details are nullable, so
 * callers must handle their absence.
 */
package io.drasavia.model

data class DailyMissionData(
    val missionType: String,
    val fontColor: String, // フォントカラー
    val clearImageUrl: String, // ミッション達成画像
    val backgroundImageUrl: String?, // ミッション背景画像
    val helpUrl: String?, // ヘルプURL
    val remainingSecond: Int, // ミッション終了タイマー
    val dayEndSecond: Int, // ミッション終了までの時間
    val details: List<DailyMissionItem>?,
)
