/*
 * Abstract class with no members, so subclasses inherit only the type from it.
 */
package io.drasavia.ui.menu.paging;

public abstract class PagingBase {
}
