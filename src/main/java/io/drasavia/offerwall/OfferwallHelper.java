/*
 * A final class with no fields, constructors or methods of its own.
 */
package io.drasavia.offerwall;

public final class OfferwallHelper {
}
