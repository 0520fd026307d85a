/*
 * Holds one chapter's reading state: read, rental status, remaining rental time and unlock flag.
 */
package io.drasavia.model.item

data class ActivityChapter(
    /** 既読か */
    var read: Boolean,
    /** レンタル済みか */
    var rented: Boolean,
    /** レンタルが切れるまでの残り時間 */
    var rentRemained: Long,
    /** 現状読める状態か */
    var unlocked: Boolean,
)
