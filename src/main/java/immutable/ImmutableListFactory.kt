package immutable

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

object ImmutableListFactory {
    fun <T> fromIterable(items: Iterable<T>): ImmutableList<T> = items.toImmutableList()
}
