/*
 * Gives the range of character indices that a regex match covers in its input.
 */
package io.drasavia.ui.chapter.comingsoon.compose

object MatchRangeLambda : (MatchResult) -> IntRange {
    override fun invoke(p1: MatchResult) = p1.range
}
