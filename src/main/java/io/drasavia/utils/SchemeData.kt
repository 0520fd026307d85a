/*
 * Marker interface with no members, giving holders such as ComicActivityTransition one shared
 * type.
 */
package io.drasavia.utils

interface SchemeData
